// Stand-in for the card stack library's view (library not served): a RecyclerView whose a() swipes
// the top card the way the manager's setting k says, then tells the listener the direction.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import t6.Direction;
import t6.SwipeAnimationSetting;

/**
 * Slides the last child sideways in a(), unlike the library, which also moves the top card off the
 * stack; any direction other than Left slides right.
 */
public class CardStackView extends RecyclerView {

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        final CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
        final SwipeAnimationSetting swipe = manager.r.k;
        final View top = manager.getChildAt(manager.getChildCount() - 1);
        final float distance = swipe.direction == Direction.Left ? -getWidth() : getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
        animator.setDuration(swipe.duration);
        animator.setInterpolator(swipe.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (top != null) top.setTranslationX((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                manager.listener.onCardSwiped(swipe.direction);
            }
        });
        animator.start();
    }
}
