// Stand-in for the Smaato SDK's rewarded CSM ad loader (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.rewarded.model.csm;

import android.util.Log;

public class RewardedCsmAdLoader {

    public void loadAd() {
        Log.d("RewardedCsmAdLoader", "loadAd");
    }
}
