// Stand-in for AppLovin's internal setting key (ad SDK, not rebuilt): a(key, default) keeps both.
package com.applovin.impl.sdk.c;

public class b_2 {
    public final String key;
    public final Object defaultValue;

    private b_2(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static b_2 a(String key, Object defaultValue) {
        return new b_2(key, defaultValue);
    }
}
