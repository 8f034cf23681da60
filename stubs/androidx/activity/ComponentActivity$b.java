// Stand-in for an obfuscated internal of the activity library: the activity's own result registry.
package androidx.activity;

public class ComponentActivity$b extends androidx.activity.result.f_2 {
}
