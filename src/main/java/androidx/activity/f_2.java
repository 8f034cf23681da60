/*
 * Gathers static helpers for string building, duration conversion, small int lookups and a fixed
 * source of coroutine main-dispatcher factories. The StringBuilder helpers append to the caller's
 * builder, and the string helpers concatenate with Java's usual conversions, so null operands
 * appear as "null".
 */
package androidx.activity;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.smaato.sdk.video.vast.parser.ParseError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class f_2 {
    /**
     * TimeUnit.toMillis saturates instead of overflowing. For example, 5 with SECONDS stores 5000
     * under key.
     */
    public static com.applovin.impl.sdk.c.b_2 toMillisEntry(TimeUnit unit, long duration, String key) {
        return com.applovin.impl.sdk.c.b_2.a(key, Long.valueOf(unit.toMillis(duration)));
    }
    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }
    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }
    public static String concat3(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
    public static StringBuilder newBuilderFrom(String initial) {
        return new StringBuilder().append(initial);
    }
    public static StringBuilder newBuilderOf3(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
    /**
     * Each single call is synchronized on the wrapper, but iterating its views still needs a
     * manual synchronized block on the returned map.
     */
    public static Map createSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }
    public static void appendFormatLabel(MaxAdFormat format, StringBuilder builder, String suffix) {
        builder.append(format.getLabel());
        builder.append(suffix);
    }
    /**
     * Note the argument order: key goes first to q_2.c, and the message is source followed by
     * value, so "size=" and 3 give "size=3".
     */
    public static void reportConcatenated(String source, int value, String key) {
        com.applovin.exoplayer2.l.q_2.c(key, source + value);
    }
    /**
     * The message and cause are wrapped in a fresh Exception so the cause stays chained, and the
     * built error is appended to the caller's list.
     */
    public static void addParseError(String message, Exception cause, String url, List errors) {
        errors.add(ParseError.buildFrom(url, new Exception(message, cause)));
    }
    public static void reportConcatPair(String source, String suffix, String key) {
        com.applovin.exoplayer2.l.q_2.c(key, source + suffix);
    }
    public static void logListener(StringBuilder builder, MaxAdListener listener, x_2 log, String tag) {
        builder.append(listener);
        log.b(tag, builder.toString());
    }
    public static final boolean isKindOneOrTwo(int kind) {
        return kind == 1 || kind == 2;
    }
    public static final boolean isKindOneOrThree(int kind) {
        return kind == 1 || kind == 3;
    }
    /**
     * Maps 1, 2 and 3 to 100, 200 and 500. Any other kind throws NullPointerException through
     * throw null.
     */
    public static int toStatusCode(int kind) {
        if (kind == 1) {return 100;}
        if (kind == 2) {return 200;}
        if (kind == 3) {return 500;}
        throw null;
    }
    /**
     * Shifts start by startAnim, scales by endAnim, then adds endLinear; for example, (3 - 1) * 2
     * + 5 = 9.
     */
    public static float interpolate(float start, float startAnim, float endAnim, float endLinear) {
        return (start - startAnim) * endAnim + endLinear;
    }
    /**
     * Returns an iterator over exactly one AndroidDispatcherFactory. A failure while constructing
     * it is rethrown as ServiceConfigurationError, the same error type ServiceLoader uses for
     * provider failures.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        }
        catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }
    /**
     * Codes outside 1 to 8 yield the string "null" rather than throwing.
     */
    public static String anchorName(int anchor) {
        if (anchor == 1) {return "UNKNOWN";}
        if (anchor == 2) {return "HORIZONTAL_DIMENSION";}
        if (anchor == 3) {return "VERTICAL_DIMENSION";}
        if (anchor == 4) {return "LEFT";}
        if (anchor == 5) {return "RIGHT";}
        if (anchor == 6) {return "TOP";}
        if (anchor == 7) {return "BOTTOM";}
        if (anchor == 8) {return "BASELINE";}
        return "null";
    }
}
