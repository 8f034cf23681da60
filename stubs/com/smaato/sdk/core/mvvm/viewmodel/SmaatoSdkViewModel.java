// Stand-in for the Smaato SDK's ad view model (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.mvvm.viewmodel;

import android.util.Log;

public class SmaatoSdkViewModel {

    public void onExecuteCtaLinkSuccess() {
        Log.d("SmaatoSdkViewModel", "onExecuteCtaLinkSuccess");
    }

    public void onAdExpired() {
        Log.d("SmaatoSdkViewModel", "onAdExpired");
    }
}
