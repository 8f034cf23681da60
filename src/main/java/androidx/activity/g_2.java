/*
 * Delivers a synchronously available result through the registry. The request code is mapped to a
 * key in registry.b. If registry.f holds an entry with a callback for that key, the callback runs
 * only when removing the key from registry.e succeeds. Otherwise the key is removed from
 * registry.h and the value is stored under it in registry.g.
 */
package androidx.activity;

import androidx.activity.result.contract.ActivityResultContract;

public final class g_2 implements Runnable {
    public final ComponentActivity$b registry;
    public final int requestCode;
    public final ActivityResultContract.SynchronousResult result;

    public g_2(ComponentActivity$b registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public final void run() {
        Object output = result.getValue();
        String key = (String) registry.b.get(requestCode);
        if (key != null) {
            androidx.activity.result.f_2.a_2 callbackAndContract = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (callbackAndContract != null) {
                androidx.activity.result.b_2 callback = callbackAndContract.a;
                if (callback != null) {
                    if (registry.e.remove(key)) {
                        callback.a(output);
                    }
                    // When a callback exists but the key was not in registry.e, the value is
                    // neither delivered nor stored. An unknown request code drops it as well.
                    return;
                }
            }

            registry.h.remove(key);
            registry.g.put(key, output);
        }
    }
}
