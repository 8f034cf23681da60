// Stand-in for AppLovin MAX's banner view (ad SDK, not rebuilt): an empty view whose load is
// logged and reported to its listener at once; destroy drops the listener.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View implements MaxAd {
    public final String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("MaxAdView", "loadAd " + adUnitId);
        if (listener != null) listener.onAdLoaded(this);
    }

    public void destroy() {
        Log.i("MaxAdView", "destroy " + adUnitId);
        listener = null;
    }
}
