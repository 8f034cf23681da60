// Stand-in for the Smaato SDK's interstitial activity's inner class b (not served): this$0 is the InterstitialAdActivity it belongs to.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdActivity$b {

    public final InterstitialAdActivity this$0;

    public InterstitialAdActivity$b(InterstitialAdActivity this$0) {
        this.this$0 = this$0;
    }
}
