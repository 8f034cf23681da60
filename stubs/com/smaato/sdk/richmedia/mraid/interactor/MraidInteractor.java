// Stand-in for the Smaato SDK's MRAID interactor (not served): only what the deferred calls of androidx.activity use.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.util.Log;

public class MraidInteractor {

    public void handleVisibilityParamsCheck() {
        Log.d("MraidInteractor", "handleVisibilityParamsCheck");
    }
}
