// Stand-in for the Smaato SDK's Objects helper (not served): only what androidx.activity uses.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {

    private Objects() {
    }

    /** Hands value to consumer when value is not null. */
    public static <T> void onNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
