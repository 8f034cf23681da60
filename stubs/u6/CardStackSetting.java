// Stand-in for the card stack library's settings (library not served): the fields the screens set.
// Only k, the swipe that CardStackView.a() runs, is read here.
package u6;

import android.view.animation.Interpolator;

import java.util.List;

import t6.Direction;
import t6.SwipeAnimationSetting;

public class CardStackSetting {
    public int a;
    public List<Direction> g;
    public boolean h;
    public boolean i;
    public int j;
    public SwipeAnimationSetting k;
    public Interpolator m;
}
