// Stand-in for the Smaato SDK's location-aware GDPR check (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.locationaware;

import android.util.Log;

public class LocationAwareGdprImpl {

    public void checkConsentCountry() {
        Log.d("LocationAwareGdprImpl", "checkConsentCountry");
    }
}
