// Stand-in for the Smaato SDK's video player view (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.video.vast.vastplayer;

import android.util.Log;

public class VideoPlayerView {

    public static void i(VideoPlayerView target) {
        Log.d("VideoPlayerView", "i " + target);
    }
}
