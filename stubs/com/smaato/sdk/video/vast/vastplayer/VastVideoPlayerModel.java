// Stand-in for the Smaato SDK's VAST player model (not served): only what the deferred calls of androidx.activity use; c holds its event listener.
package com.smaato.sdk.video.vast.vastplayer;

import android.util.Log;

import com.smaato.sdk.video.vast.model.VastBeaconEvent;

import java.util.concurrent.atomic.AtomicReference;

public class VastVideoPlayerModel {

    public final AtomicReference<VastVideoPlayer.EventListener> c = new AtomicReference<>();

    public void c(VastBeaconEvent event) {
        Log.d("VastVideoPlayerModel", "c " + event);
    }
}
