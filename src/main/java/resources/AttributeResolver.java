package resources;

import android.content.Context;
import android.util.TypedValue;

public final class AttributeResolver {
    /**
     * The theme's value for the attribute, or null when the theme does not resolve it.
     */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }
}
