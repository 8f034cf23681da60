// Stand-in for the Smaato SDK's VAST player presenter's inner class c (not served): this$0 is the VastVideoPlayerPresenter it belongs to.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerPresenter$c {

    public final VastVideoPlayerPresenter this$0;

    public VastVideoPlayerPresenter$c(VastVideoPlayerPresenter this$0) {
        this.this$0 = this$0;
    }
}
