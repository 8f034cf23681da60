// Stand-in for AppLovin MAX's interstitial (ad SDK, not rebuilt): loadAd logs and reports a load
// (isReady turns true); showAd logs and reports the ad displayed, then hidden; destroy drops the
// listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    public final String adUnitId;
    public MaxAdListener listener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("MaxInterstitialAd", "loadAd " + adUnitId);
        ready = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.i("MaxInterstitialAd", "showAd " + adUnitId);
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(this);
            listener.onAdHidden(this);
        }
    }

    public void destroy() {
        Log.i("MaxInterstitialAd", "destroy " + adUnitId);
        listener = null;
    }
}
