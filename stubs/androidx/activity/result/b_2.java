// Stand-in for an obfuscated internal of the activity library: the result callback, a(result).
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
