// Stand-in for an obfuscated class of appcompat's widgets (an R8 name the served appcompat 1.6.1 lacks): only what the deferred calls use.
package androidx.appcompat.widget;

import android.util.Log;

public class p1_2 {

    public void a() {
        Log.d("p1_2", "a");
    }
}
