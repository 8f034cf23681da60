// Stand-in for AppLovin's bundled exoplayer's obfuscated class ui.f (not served): only what the deferred calls of androidx.activity use.
package com.applovin.exoplayer2.ui;

import android.util.Log;

public class f_2 {

    public static void u(f_2 target) {
        Log.d("f_2", "u " + target);
    }
}
