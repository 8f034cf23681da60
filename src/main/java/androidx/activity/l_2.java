package androidx.activity;

import androidx.core.util.Consumer;
import os.ApiLevels;

public final class l_2 implements Consumer {
    public final OnBackPressedDispatcher dispatcher;

    public l_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The argument is ignored, and dispatcher.updateBackInvokedCallbackState() runs only when ApiLevels.isAtLeastT() holds.
     */
    @Override
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        if (ApiLevels.isAtLeastT()) {
            onBackPressedDispatcher.updateBackInvokedCallbackState();
        }
    }
}
