// Stand-in for the card stack library's swipe direction (library not served).
package t6;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left, Right;

    // The horizontal directions.
    public static final List<Direction> f = Arrays.asList(Left, Right);
}
