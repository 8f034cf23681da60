/*
 * Robolectric tests that pin the outputs of the e_2 and f_2 helpers on small inputs, and drive g_2
 * and l_2 against registry and dispatcher state built by hand. Helpers that only log are checked
 * through the newest ShadowLog entry under their tag.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.applovin.mediation.MaxAdFormat;
import com.smaato.sdk.video.vast.parser.ParseError;
import java.util.*;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Assumes at least one entry exists; with none, get(-1) throws instead of failing an
     * assertion.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void e2NamesCodesAndBuildsText() {
        int[] codes = e_2.errorCodeValues();
        assertEquals(11, codes.length);
        assertEquals("NO_ERROR", e_2.errorCodeName(codes[0]));
        // codes[10] is the last of the eleven codes, yet its index is 13, so indices are not array
        // positions.
        assertEquals(13, e_2.errorCodeToIndex(codes[10]));
        // 3007 equals 31 × 97, and 97 is the hashCode of "a".
        assertEquals(3007, e_2.combineHash("a", 0, 31));
        assertEquals("n=1;", e_2.appendIntAndString(e_2.newBuilderWithPair("n", "="), 1, ";"));
        HashMap<String, Integer> map = new HashMap<>();
        // The expected map reads the arguments as value-then-key pairs, a 0, b 1, c 2, b 3, with
        // the second "b" replacing 1 by 3.
        e_2.putEntries(0, map, "a", 1, "b", 2, "c", 3, "b");
        assertEquals(Map.of("a", 0, "b", 3, "c", 2), map);
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        assertTrue(e_2.appendExceptionLabel(view, new StringBuilder("at")).matches("at .*RecyclerView.*adapter:null.*"));
        assertTrue(e_2.concatWithFragment("<", new Fragment(), ">").startsWith("<Fragment{"));
        // The x_2 entry joins the tag, the string given to g_2, the separator and the null value.
        e_2.logBuilderContents(new com.applovin.impl.mediation.g_2("Net"), new StringBuilder(), ": ", null,
                new com.applovin.impl.sdk.x_2(), "Tag");
        assertEquals("c Tag Net: null", lastLog("x_2"));
    }

    @Test
    public void e2CodeEdgesAndUnknownCode() {
        // Neighbouring codes need not give neighbouring indices: 4 maps to 3 but 5 maps to 7.
        assertEquals(3, e_2.errorCodeToIndex(4));
        assertEquals(7, e_2.errorCodeToIndex(5));
        assertEquals("HTTP_1_1_REQUIRED", e_2.errorCodeName(11));
        // An unknown code such as 12 is named "null", while the index lookup for it throws
        // NullPointerException.
        assertEquals("null", e_2.errorCodeName(12));
        assertThrows(NullPointerException.class, () -> e_2.errorCodeToIndex(12));
    }

    @Test
    public void f2BuildsEntriesTextAndFactories() {
        // 1500 microseconds make 1.5 ms, which truncates to the entry's default of 1.
        com.applovin.impl.sdk.c.b_2 entry = f_2.toMillisEntry(TimeUnit.MICROSECONDS, 1500, "k");
        assertEquals("k", entry.key);
        assertEquals(1L, entry.defaultValue);
        assertEquals("a1b", f_2.appendLongAndString(f_2.newBuilderFrom("a"), 1, "b"));
        StringBuilder builder = new StringBuilder();
        f_2.appendFormatLabel(new MaxAdFormat("BANNER"), builder, "!");
        assertEquals("BANNER!", builder.toString());
        f_2.reportConcatPair("x", "y", "T");
        assertEquals("c T xy", lastLog("q_2"));
        List<ParseError> errors = new ArrayList<>();
        Exception cause = new Exception();
        // The error keeps the url and wraps cause in a new exception with the message, so getCause
        // returns the same object.
        f_2.addParseError("bad", cause, "u", errors);
        assertEquals("u", errors.get(0).url);
        assertEquals("bad", errors.get(0).exception.getMessage());
        assertSame(cause, errors.get(0).exception.getCause());
        assertNotSame(f_2.createSynchronizedMap(), f_2.createSynchronizedMap());
        assertEquals(10f, f_2.interpolate(5, 2, 3, 1), 0f);
        assertEquals("BASELINE", f_2.anchorName(8));
        // Exactly one dispatcher factory is found on the test classpath.
        Iterator factories = f_2.loadDispatcherFactories();
        assertTrue(factories.next() instanceof AndroidDispatcherFactory);
        assertFalse(factories.hasNext());
    }

    @Test
    public void f2KindsAndStatusCodes() {
        // Each predicate accepts its own pair of kinds: 2 passes only the first predicate, 3 only
        // the second.
        assertTrue(f_2.isKindOneOrTwo(2));
        assertFalse(f_2.isKindOneOrTwo(3));
        assertTrue(f_2.isKindOneOrThree(3));
        assertFalse(f_2.isKindOneOrThree(2));
        // Kind 3 maps to status 500, while kind 4 throws, much as anchorName(9) gives "null".
        assertEquals(500, f_2.toStatusCode(3));
        assertThrows(NullPointerException.class, () -> f_2.toStatusCode(4));
        assertEquals("null", f_2.anchorName(9));
    }

    @Test
    public void g2CallsTheCallbackOnceForALaunchedKey() {
        ComponentActivity$b registry = new ComponentActivity$b();
        List<Object> got = new ArrayList<>();
        registry.b.put(1, "k");
        registry.f.put("k", new androidx.activity.result.f_2.a_2(got::add));
        registry.e.add("k");
        // Only the first result reaches the callback; a second run for the same code delivers
        // nothing, and g stays empty.
        new g_2(registry, 1, new SynchronousResult("v")).run();
        new g_2(registry, 1, new SynchronousResult("w")).run();
        assertEquals(List.of("v"), got);
        assertTrue(registry.g.isEmpty());
    }

    @Test
    public void g2KeepsAResultWithoutCallbackAndDropsAnUnknownCode() {
        ComponentActivity$b registry = new ComponentActivity$b();
        registry.b.put(2, "k");
        registry.h.putString("k", "old");
        // Code 2 is bound to "k" but no callback is stored, so the result is kept in g under "k"
        // and the old "k" entry in h goes; code 3 is bound to nothing and is dropped.
        new g_2(registry, 2, new SynchronousResult("v")).run();
        new g_2(registry, 3, new SynchronousResult("w")).run();
        assertEquals(Map.of("k", "v"), registry.g);
        assertFalse(registry.h.containsKey("k"));
    }

    @Test
    public void l2RegistersTheBackCallbackOnceOneIsEnabled() {
        List<OnBackInvokedCallback> registered = new ArrayList<>();
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        dispatcher.setOnBackInvokedDispatcher(new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                registered.add(callback);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                registered.remove(callback);
            }
        });
        // The enabled callback is placed straight into the list; the check below shows this alone
        // registers nothing.
        dispatcher.mOnBackPressedCallbacks.add(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });
        assertTrue(registered.isEmpty());
        // Passing true makes l_2 register exactly one system callback with the dispatcher.
        new l_2(dispatcher).accept(true);
        assertEquals(1, registered.size());
    }
}
