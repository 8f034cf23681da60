// Stand-in for AppLovin's bundled exoplayer's obfuscated class m.a.i (not served): only what the deferred calls of androidx.activity use.
package com.applovin.exoplayer2.m.a;

import android.util.Log;

public class i_2 {

    public static void a(i_2 target) {
        Log.d("i_2", "a " + target);
    }
}
