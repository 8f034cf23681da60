// Stand-in for the Smaato SDK's location-aware LGPD check (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.locationaware;

import android.util.Log;

public class LocationAwareLgpdImpl {

    public void checkConsentCountry() {
        Log.d("LocationAwareLgpdImpl", "checkConsentCountry");
    }
}
