package os;

import android.os.Build;

public final class ApiLevels {
    /**
     * True on Android 13 (API 33) and up.
     */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
