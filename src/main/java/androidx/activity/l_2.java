/*
 * Adapts an OnBackPressedDispatcher to the androidx Consumer interface, so any source of values
 * can prompt it to refresh its back-invoked callback state.
 */
package androidx.activity;

import androidx.core.os.BuildCompat;
import androidx.core.util.Consumer;

public final class l_2 implements Consumer {
    public final OnBackPressedDispatcher dispatcher;

    public l_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The argument is ignored, and dispatcher.updateBackInvokedCallbackState() runs only when BuildCompat.isAtLeastT() holds.
     */
    @Override
    public final void accept(Object obj) {
        if (BuildCompat.isAtLeastT()) {
            dispatcher.updateBackInvokedCallbackState();
        }
    }
}
