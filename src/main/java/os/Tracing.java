package os;

import android.os.Build;
import android.os.Trace;

/** Trace sections on android.os.Trace; level is the platform's API level. */
public final class Tracing {

    public static final int level = Build.VERSION.SDK_INT;

    private Tracing() {
    }

    public static final class Section {

        private Section() {
        }

        public static void begin(String name) {
            Trace.beginSection(name);
        }

        public static void end() {
            Trace.endSection();
        }
    }
}
