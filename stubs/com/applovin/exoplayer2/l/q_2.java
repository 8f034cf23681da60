// Stand-in for the log helper of AppLovin's bundled player (ad SDK, not rebuilt): c writes the tag
// and message.
package com.applovin.exoplayer2.l;

import android.util.Log;

public final class q_2 {
    public static void c(String tag, String message) {
        Log.i("q_2", "c " + tag + " " + message);
    }
}
