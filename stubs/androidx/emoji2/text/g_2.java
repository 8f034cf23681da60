// Stand-in for emoji2's obfuscated EmojiCompat (an R8 name the served emoji2 1.2.0 lacks): only
// its loader callback h_2, which the deferred calls of androidx.activity use.
package androidx.emoji2.text;

public final class g_2 {

    private g_2() {
    }

    /** Told when the emoji metadata has loaded (b) or failed to load (a). */
    public interface h_2 {

        void b(o_2 metadata);

        void a(Throwable throwable);
    }
}
