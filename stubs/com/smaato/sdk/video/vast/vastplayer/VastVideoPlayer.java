// Stand-in for the Smaato SDK's VAST video player (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.video.vast.vastplayer;

import android.util.Log;

public class VastVideoPlayer {

    public void onCloseClicked() {
        Log.d("VastVideoPlayer", "onCloseClicked");
    }

    public interface EventListener {
    }
}
