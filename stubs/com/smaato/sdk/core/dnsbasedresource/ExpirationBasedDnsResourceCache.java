// Stand-in for the Smaato SDK's DNS-based resource cache (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.dnsbasedresource;

import android.util.Log;

public class ExpirationBasedDnsResourceCache {

    public static void a(ExpirationBasedDnsResourceCache target) {
        Log.d("ExpirationBasedDnsResourceCache", "a " + target);
    }
}
