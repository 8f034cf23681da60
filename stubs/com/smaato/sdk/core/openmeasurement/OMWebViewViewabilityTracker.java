// Stand-in for the Smaato SDK's web view viewability tracker (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.openmeasurement;

import android.util.Log;
import android.webkit.WebView;

public class OMWebViewViewabilityTracker {

    public static void a(OMWebViewViewabilityTracker target) {
        Log.d("OMWebViewViewabilityTracker", "a " + target);
    }

    public static void b(WebView webView) {
        Log.d("OMWebViewViewabilityTracker", "b " + webView);
    }
}
