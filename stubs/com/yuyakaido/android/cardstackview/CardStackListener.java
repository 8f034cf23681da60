// Stand-in for the card stack library's listener (library not served): told the direction of each
// swipe.
package com.yuyakaido.android.cardstackview;

import t6.Direction;

public interface CardStackListener {
    void onCardSwiped(Direction direction);
}
