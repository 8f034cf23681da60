// Stand-in for the Smaato SDK's VAST player's state machine (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.video.vast.vastplayer;

import android.util.Log;

import player.PlayerEvent;

public class VastVideoPlayerStateMachine {

    public void onEvent(PlayerEvent event) {
        Log.d("VastVideoPlayerStateMachine", "onEvent " + event);
    }
}
