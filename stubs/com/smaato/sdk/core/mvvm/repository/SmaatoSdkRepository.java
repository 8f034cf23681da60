// Stand-in for the Smaato SDK's ad repository (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.core.mvvm.repository;

import android.util.Log;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {

    public static void g(Consumer<?> consumer) {
        Log.d("SmaatoSdkRepository", "g " + consumer);
    }
}
