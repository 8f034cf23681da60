// Stand-in for AppLovin's internal mediated-adapter holder (ad SDK, not rebuilt): keeps the label
// it is made with; static b answers it.
package com.applovin.impl.mediation;

public class g_2 {
    public final String label;

    public g_2(String label) {
        this.label = label;
    }

    public static String b(g_2 adapter) {
        return adapter.label;
    }
}
