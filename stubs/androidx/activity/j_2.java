// Stand-in for an obfuscated class of androidx.activity (an R8 name the served activity 1.6.0 lacks): only what the deferred calls use.
package androidx.activity;

import android.util.Log;

public class j_2 {

    public static void a(j_2 target) {
        Log.d("j_2", "a " + target);
    }
}
