/*
 * Defers one of several unrelated calls behind a single Runnable. The constructor fixes an integer
 * kind and an untyped target, and run casts the target to the type that kind's case expects before
 * calling into it. A target whose type does not match its kind fails with ClassCastException only
 * when run executes, not at construction.
 */
package androidx.activity;

import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import player.PlayerViewAction;
import state.StateController;

public final class b_2 implements Runnable {

    /**
     * Selects the case in run. Any value without its own case, negative or large, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Holds the receiver or argument for the chosen call. Nothing checks its type until run casts
     * it.
     */
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                break;
            case 1:
                ((androidx.emoji2.text.m_2.b_2) this.target).c();
                break;
            case 2:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.target);
                break;
            case 3:
                com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) this.target);
                break;
            case 5:
                ((StateController) this.target).update(true);
                break;
            case 6:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                break;
            case 7:
                // Here the target is itself a Runnable, and it is handed on as an argument rather
                // than called directly.
                LinkHandler.d((Runnable) this.target);
                break;
            case 8:
                ((LocationAwareLgpdImpl) this.target).checkConsentCountry();
                break;
            case 9:
                ((SmaatoSdkViewModel)this.target).onAdExpired();
                break;
            case 10:
                OMWebViewViewabilityTracker.a((OMWebViewViewabilityTracker) this.target);
                break;
            case 11:
                ((RichMediaWebView) this.target).destroy();
                break;
            case 12:
                ((VastVideoPlayer) this.target).onCloseClicked();
                break;
            case 13:
                ((VastVideoPlayerPresenter$b) this.target).this$0.onClickSuccess();
                break;
            case 14:
                // The view is read from the presenter's reference when run executes, not when this
                // object was built. It is passed with a PlayerViewAction(9) to Objects.onNotNull.
                Objects.onNotNull((VastVideoAdPlayerView) ((VastVideoPlayerPresenter$c) this.target).this$0.vastVideoPlayerViewReference.get(), new PlayerViewAction(9));
                break;
            default:
                // Default also serves every kind not listed above, so such a target must be a
                // VastVideoAdPlayerView.
                VastVideoAdPlayerView.d((VastVideoAdPlayerView) this.target);
                break;
        }

    }
}
