// Stand-in for the Smaato SDK's VAST ad player view (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.video.vast.widget;

import android.util.Log;

public class VastVideoAdPlayerView {

    public static void b(VastVideoAdPlayerView target) {
        Log.d("VastVideoAdPlayerView", "b " + target);
    }

    public static void d(VastVideoAdPlayerView target) {
        Log.d("VastVideoAdPlayerView", "d " + target);
    }
}
