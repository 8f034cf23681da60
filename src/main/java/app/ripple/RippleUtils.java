/*
 * Builds ripple drawables and checks state sets for Android views. RippleFactory.create makes a
 * ripple whose mask is an inset white oval. Its color comes from the theme's
 * colorControlHighlight, falling back to transparent. sanitize turns a null color list into a
 * transparent one. isInteractive reports whether a state set holds enabled plus a focus, press or
 * hover state. ENABLED_PRESSED_STATE is filled once in the static initializer and read by
 * sanitize.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.applovin.sdk.R;

import resources.AttributeResolver;

public final class RippleUtils {

    public static final int[] ENABLED_PRESSED_STATE;

    public static final class RippleFactory {
        /**
         * The inset shape is passed as the mask with no content, so the ripple is clipped to that
         * shape, inset by the given pixels on every side.
         */
        private static Drawable createRipple(Context context, int inset) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.WHITE);
            // The white fill makes the oval fully opaque, so its shape alone limits where the
            // ripple draws.
            gradientDrawable.setShape(GradientDrawable.OVAL);
            InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, inset, inset, inset, inset);
            ColorStateList rippleColor = ColorStateList.valueOf(Color.TRANSPARENT);
            // A nonzero resource id means a color reference, read as a ColorStateList; an id of 0
            // means the value is an inline color in data. A null result, or a null list, leaves
            // the transparent default.
            TypedValue typedValue = AttributeResolver.resolve(context, R.attr.colorControlHighlight);
            if (typedValue != null) {
                if (typedValue.resourceId != 0) {
                    ColorStateList resolved = ContextCompat.getColorStateList(context, typedValue.resourceId);
                    if (resolved != null) {
                        rippleColor = resolved;
                    }
                } else {
                    rippleColor = ColorStateList.valueOf(typedValue.data);
                }
            }
            return new RippleDrawable(rippleColor, null, insetDrawable);
        }

        public static Drawable create(Context context, int inset) {
            return createRipple(context, inset);
        }
    }

    static {
        // A fixed two-entry set, so a lookup with it matches selector entries that need both
        // enabled and pressed.
        int[] states = new int[2];
        states[0] = android.R.attr.state_enabled;
        states[1] = android.R.attr.state_pressed;
        ENABLED_PRESSED_STATE = states;
    }

    /**
     * A non-null list is returned as the same instance; null yields a transparent list, so callers
     * never receive null.
     */
    public static ColorStateList sanitize(ColorStateList colorStateList) {
        if (colorStateList != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 22 && sdk <= 27) {
                if (Color.alpha(colorStateList.getDefaultColor()) == 0) {
                    Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0));
                }
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * True only when state_enabled appears together with at least one of the other three states.
     * Order and duplicates do not matter, and an empty array gives false.
     */
    public static boolean isInteractive(int[] states) {
        boolean enabled = false;
        boolean interactive = false;
        // Any state other than the four checked is ignored.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        if (enabled && interactive) {
            return true;
        }
        return false;
    }
}
