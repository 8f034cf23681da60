/*
 * Collects small static helpers for string building, hashing and map filling, plus two lookups
 * over error codes 1 to 11. The StringBuilder helpers append to the caller's builder and return
 * its whole content, so earlier text stays in the result and the builder can keep growing.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.x_2;

import enums.EnumOrdinals;

import java.util.HashMap;

public final class e_2 {
    public static int[] errorCodeValues() {
        return EnumOrdinals.range(11);
    }
    /**
     * Adds the seed before multiplying, and int overflow wraps silently. For example, "a"
     * (hashCode 97) with seed 1 and multiplier 31 gives 98 * 31 = 3038.
     */
    public static int combineHash(String source, int seed, int multiplier) {
        return (source.hashCode() + seed) * multiplier;
    }
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(androidx.recyclerview.widget.RecyclerViewLabels.exceptionLabel(view));
        return builder.toString();
    }
    public static String concatWithFragment(String prefix, Fragment content, String suffix) {
        // A null fragment becomes the text "null"; otherwise its toString is used.
        return prefix + content + suffix;
    }
    public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }
    public static StringBuilder newBuilderWithInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }
    public static StringBuilder newBuilderWithPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
    /**
     * Keys and values are offset by one: k0 receives start, k1 receives v1, k2 receives v2 and k3
     * receives v3. A repeated key keeps the later value, since each put overwrites.
     */
    public static void putEntries(int start, HashMap map, String k0, int v1, String k1, int v2, String k2,
                                  int v3, String k3) {
        map.put(k0, start);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
    }
    /**
     * Builds the message in a fixed order: the label from target, then suffix, then the bundle's
     * string form. Only then is the finished text handed with tag to log.c.
     */
    public static void logBuilderContents(com.applovin.impl.mediation.g_2 target, StringBuilder builder, String suffix, Bundle extras, x_2 log, String tag) {
        builder.append(com.applovin.impl.mediation.g_2.b(target));
        builder.append(suffix);
        builder.append(extras);
        log.c(tag, builder.toString());
    }
    public static void appendWithChar(StringBuilder builder, String text, char separator, String suffix) {
        builder.append(text);
        builder.append(separator);
        builder.append(suffix);
    }
    /**
     * Codes 1 to 4 map to 0 to 3, and codes 5 to 11 jump to 7 to 13, so 4 to 6 are never returned;
     * for example, code 5 gives 7. Any other code throws NullPointerException through throw null.
     */
    public static int errorCodeToIndex(int errorCode) {
        if (errorCode == 1) {return 0;}
        if (errorCode == 2) {return 1;}
        if (errorCode == 3) {return 2;}
        if (errorCode == 4) {return 3;}
        if (errorCode == 5) {return 7;}
        if (errorCode == 6) {return 8;}
        if (errorCode == 7) {return 9;}
        if (errorCode == 8) {return 10;}
        if (errorCode == 9) {return 11;}
        if (errorCode == 10) {return 12;}
        if (errorCode == 11) {return 13;}
        throw null;
    }
    /**
     * Unlike errorCodeToIndex, an unknown code does not throw. It returns the four-letter string
     * "null", so a null check on the result never catches it.
     */
    public static String errorCodeName(int errorCode) {
        if (errorCode == 1) {return "NO_ERROR";}
        if (errorCode == 2) {return "PROTOCOL_ERROR";}
        if (errorCode == 3) {return "INTERNAL_ERROR";}
        if (errorCode == 4) {return "FLOW_CONTROL_ERROR";}
        if (errorCode == 5) {return "REFUSED_STREAM";}
        if (errorCode == 6) {return "CANCEL";}
        if (errorCode == 7) {return "COMPRESSION_ERROR";}
        if (errorCode == 8) {return "CONNECT_ERROR";}
        if (errorCode == 9) {return "ENHANCE_YOUR_CALM";}
        if (errorCode == 10) {return "INADEQUATE_SECURITY";}
        if (errorCode == 11) {return "HTTP_1_1_REQUIRED";}
        return "null";
    }
}
