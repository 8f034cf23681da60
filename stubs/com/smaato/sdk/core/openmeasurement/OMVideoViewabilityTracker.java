// Stand-in for the Smaato SDK's video viewability tracker (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.openmeasurement;

import android.util.Log;
import android.view.View;

public class OMVideoViewabilityTracker {

    public static void a(View view) {
        Log.d("OMVideoViewabilityTracker", "a " + view);
    }
}
