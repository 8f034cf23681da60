// Stand-in for the card stack library's swipe animation setting (library not served): which way,
// how long and how the top card moves.
package t6;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {
    public final Direction direction;
    public final int duration;
    public final Interpolator interpolator;

    public SwipeAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
