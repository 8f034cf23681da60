// Stand-in for the Smaato SDK's interstitial activity (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.interstitial.view;

import android.util.Log;

public class InterstitialAdActivity {

    public void onCloseClicked() {
        Log.d("InterstitialAdActivity", "onCloseClicked");
    }
}
