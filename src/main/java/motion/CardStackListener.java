package motion;

import com.bralevik.gameforcouples.gra.gra_easy;

import t6.Direction;

/**
 * A swipe left draws a truth on the gra_easy screen, a swipe right a dare.
 */
public class CardStackListener implements com.yuyakaido.android.cardstackview.CardStackListener {
    public final gra_easy game;

    public CardStackListener(gra_easy game) {
        this.game = game;
    }

    @Override
    public void onCardSwiped(Direction direction) {
        gra_easy.drawCard(game, direction == Direction.Left ? "Prawda" : "Wyzwanie");
    }
}
