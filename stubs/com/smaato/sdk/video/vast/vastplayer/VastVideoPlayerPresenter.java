// Stand-in for the Smaato SDK's VAST player presenter (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.video.vast.vastplayer;

import android.util.Log;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.lang.ref.WeakReference;

public class VastVideoPlayerPresenter {

    public final VastVideoPlayerStateMachine vastVideoPlayerStateMachine = new VastVideoPlayerStateMachine();
    public final WeakReference<VastVideoAdPlayerView> vastVideoPlayerViewReference;

    public VastVideoPlayerPresenter(VastVideoAdPlayerView view) {
        vastVideoPlayerViewReference = new WeakReference<>(view);
    }

    public void onClickSuccess() {
        Log.d("VastVideoPlayerPresenter", "onClickSuccess");
    }
}
