package helpers;

import com.bralevik.gameforcouples.gra.gra_naughty;

import t6.Direction;

/**
 * A swipe left draws a truth on the gra_naughty screen, a swipe right a dare.
 */
public class CardStackEventListener2 implements com.yuyakaido.android.cardstackview.CardStackListener {
    public final gra_naughty game;

    public CardStackEventListener2(gra_naughty game) {
        this.game = game;
    }

    @Override
    public void onCardSwiped(Direction direction) {
        gra_naughty.showNextCard(game, direction == Direction.Left ? "Prawda" : "Wyzwanie");
    }
}
