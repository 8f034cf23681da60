// Stand-in for emoji2's obfuscated font-request config (an R8 name the served emoji2 1.2.0 lacks):
// only its loader b_2, which the deferred calls of androidx.activity use.
package androidx.emoji2.text;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.i_2;
import androidx.core.provider.FontsContractCompat.FontInfo;

public final class m_2 {

    private m_2() {
    }

    /**
     * The font-request loader: a is its context, d its lock, h the listener it reports to. The
     * font provider is the host, so d() answers the FontInfo the loader was made with.
     */
    public static class b_2 {

        public final Context a;
        public final Object d = new Object();
        public g_2.h_2 h;
        private final FontInfo fontInfo;

        public b_2(Context context, FontInfo fontInfo) {
            this.a = context;
            this.fontInfo = fontInfo;
        }

        /** Clean-up after a load. */
        public void b() {
            Log.d("b_2", "b");
        }

        /** Posts the load to the main thread's queue. */
        public void c() {
            new Handler(Looper.getMainLooper()).post(new i_2(this, 3));
        }

        public FontInfo d() {
            return fontInfo;
        }
    }
}
