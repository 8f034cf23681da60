// Stand-in for AppLovin's internal logger (ad SDK, not rebuilt): b and c write the tag and message.
package com.applovin.impl.sdk;

import android.util.Log;

public class x_2 {
    public void b(String tag, String message) {
        Log.i("x_2", "b " + tag + " " + message);
    }

    public void c(String tag, String message) {
        Log.i("x_2", "c " + tag + " " + message);
    }
}
