// Stand-in for the Smaato SDK's rich media web view (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.richmedia.widget;

import android.util.Log;

public class RichMediaWebView {

    public void destroy() {
        Log.d("RichMediaWebView", "destroy");
    }
}
