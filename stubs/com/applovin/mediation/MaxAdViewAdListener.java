// Stand-in for AppLovin MAX's MaxAdViewAdListener (ad SDK, not rebuilt): the banner's callbacks.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
