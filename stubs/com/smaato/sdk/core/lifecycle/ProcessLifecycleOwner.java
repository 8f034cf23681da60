// Stand-in for the Smaato SDK's process lifecycle owner (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.lifecycle;

import android.util.Log;

public class ProcessLifecycleOwner {

    public static void a(ProcessLifecycleOwner target) {
        Log.d("ProcessLifecycleOwner", "a " + target);
    }
}
