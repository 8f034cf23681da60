// Stand-in for the Smaato SDK's VAST player presenter's inner class b (not served): this$0 is the VastVideoPlayerPresenter it belongs to.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerPresenter$b {

    public final VastVideoPlayerPresenter this$0;

    public VastVideoPlayerPresenter$b(VastVideoPlayerPresenter this$0) {
        this.this$0 = this$0;
    }
}
