package helpers;

import com.bralevik.gameforcouples.gra.gra_extreme;

import t6.Direction;

/**
 * A swipe left draws a truth on the gra_extreme screen, a swipe right a dare.
 */
public class CardStackListener2 implements com.yuyakaido.android.cardstackview.CardStackListener {
    public final gra_extreme game;

    public CardStackListener2(gra_extreme game) {
        this.game = game;
    }

    @Override
    public void onCardSwiped(Direction direction) {
        gra_extreme.drawCard(game, direction == Direction.Left ? "Prawda" : "Wyzwanie");
    }
}
