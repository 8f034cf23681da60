// Stand-in for the Smaato SDK's banner view model (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.banner.viewmodel;

import android.util.Log;

public class BannerViewModel {

    public static void o(BannerViewModel target) {
        Log.d("BannerViewModel", "o " + target);
    }
}
