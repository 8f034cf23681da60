// Stand-in for AppLovin MAX's MaxAd (ad SDK, not rebuilt): the ad handed to the listeners.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
