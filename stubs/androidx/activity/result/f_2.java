// Stand-in for an obfuscated internal of the activity library: the result registry's state
// (b request code to key, f key to callback holder, g results kept, h saved results, e launched keys).
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<Integer, String> b = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
    public final Map<String, a_2> f = new HashMap<>();
    public final Map<String, Object> g = new HashMap<>();
    public final Bundle h = new Bundle();

    // The callback registered under a key.
    public static final class a_2 {
        public final b_2 a;

        public a_2(b_2 a) {
            this.a = a;
        }
    }
}
