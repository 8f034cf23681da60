// Stand-in for AppLovin's bundled exoplayer's obfuscated class a.a (not served): only what the deferred calls of androidx.activity use.
package com.applovin.exoplayer2.a;

import android.util.Log;

public class a_2 {

    public static void b0(a_2 target) {
        Log.d("a_2", "b0 " + target);
    }
}
