// Stand-in for AppLovin MAX's MaxError (ad SDK, not rebuilt): the error handed to the listeners.
package com.applovin.mediation;

public interface MaxError {
}
