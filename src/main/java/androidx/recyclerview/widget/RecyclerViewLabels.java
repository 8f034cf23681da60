package androidx.recyclerview.widget;

/**
 * Opens RecyclerView's package-private exceptionLabel() to the app's helpers.
 */
public final class RecyclerViewLabels {
    public static String exceptionLabel(RecyclerView view) {
        return view.exceptionLabel();
    }
}
