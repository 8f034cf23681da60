package ui;

import com.bralevik.gameforcouples.gra.gra_couples;

import t6.Direction;

/**
 * A swipe left draws a truth on the gra_couples screen, a swipe right a dare.
 */
public class CardStackEventListener implements com.yuyakaido.android.cardstackview.CardStackListener {
    public final gra_couples game;

    public CardStackEventListener(gra_couples game) {
        this.game = game;
    }

    @Override
    public void onCardSwiped(Direction direction) {
        gra_couples.showCard(game, direction == Direction.Left ? "Prawda" : "Wyzwanie");
    }
}
