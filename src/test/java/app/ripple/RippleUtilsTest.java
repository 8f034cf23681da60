/*
 * Robolectric tests for the ripple color RippleUtils takes from the theme, and for its sanitize
 * and isInteractive helpers.
 */
package app.ripple;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RippleUtilsTest {
    /**
     * Reads the ripple's color through its private mState and that state's mColor by reflection,
     * then compares the ColorStateList's default color.
     */
    private static int rippleColor(Context context) {
        Object state = ReflectionHelpers.getField(RippleUtils.RippleFactory.create(context, 4), "mState");
        return ((ColorStateList) ReflectionHelpers.getField(state, "mColor")).getDefaultColor();
    }

    @Test
    public void rippleTakesTheThemeHighlightOrStaysTransparent() {
        Application app = RuntimeEnvironment.getApplication();
        Context light = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light);
        assertEquals(0x1f000000, rippleColor(light)); // its ripple_material_light
        // A new theme with no style applied; the expected 0 shows the ripple falls back to
        // transparent.
        Resources.Theme bare = app.getResources().newTheme();
        assertEquals(0, rippleColor(new ContextWrapper(app) {
            @Override
            public Resources.Theme getTheme() {
                return bare;
            }
        }));
    }

    @Test
    public void sanitizeAndIsInteractive() {
        // A non-null list comes back as the same instance, and null becomes a list whose default
        // color is 0.
        ColorStateList red = ColorStateList.valueOf(0xffff0000);
        assertSame(red, RippleUtils.sanitize(red));
        assertEquals(0, RippleUtils.sanitize(null).getDefaultColor());
        // Only a set holding both pressed and enabled counts as interactive; either state alone
        // does not.
        assertTrue(RippleUtils.isInteractive(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}));
        assertFalse(RippleUtils.isInteractive(new int[]{android.R.attr.state_enabled}));
        assertFalse(RippleUtils.isInteractive(new int[]{android.R.attr.state_pressed}));
    }
}
