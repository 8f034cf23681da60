/*
 * Drives the four game screens under Robolectric and checks card draws, the saved draw history and
 * the card adapter's binding. Each test builds a screen with setup(), taps buttons through tap,
 * reads the top card through Play.shown, and reads history strings from the default shared
 * preferences. SCREENS, TRUTH_KEYS and DARE_KEYS are parallel arrays, so index s picks one screen
 * and its two history keys. History tests seed the preferences before building a screen, so the
 * seeded values are what the screen is expected to restore.
 */
package com.bralevik.gameforcouples.gra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.bralevik.gameforcouples.R;

import app.cards.CardAdapter;
import app.cards.CardItem;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * The order here must match TRUTH_KEYS and DARE_KEYS, because the history test pairs them by
     * index.
     */
    static final List<Class<? extends Activity>> SCREENS = Arrays.asList(gra_easy.class, gra_couples.class, gra_extreme.class, gra_naughty.class);
    static final int[] TRUTH_KEYS = {R.string.previous_truths_easy, R.string.previous_truths_couples, R.string.previous_truths_extreme, R.string.previous_truths_naughty};
    static final int[] DARE_KEYS = {R.string.previous_dares_easy, R.string.previous_dares_couples, R.string.previous_dares_extreme, R.string.previous_dares_naughty};

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The preference key is the text of the string resource, not its id; this returns null when
     * nothing was saved under it.
     */
    static String saved(int key) {
        return prefs().getString(RuntimeEnvironment.getApplication().getString(key), null);
    }

    static void tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Idling the main looper for a second runs the work the click posts, including delayed
        // work up to that second, before any assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap shows a card of the deck with its type, the history key saves its index, back closes. */
    static void drawsFromDeck(Class<? extends Activity> type, int button, String title, int deck, int key) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        tap(screen, button);
        // The deck is one string with its entries split on "]", and a card's position in this list
        // is the index the history must save.
        List<String> entries = Arrays.asList(screen.getString(deck).split("]"));
        String shown = Play.shown(screen);
        // The shown text is "[" + title + "] " + card, so three characters plus the title are
        // skipped, for example nine for "Prawda"; a card not in the deck gives -1, and entries.get
        // then throws and fails the test.
        int index = entries.indexOf(shown.substring(title.length() + 3));
        assertEquals("[" + title + "] " + entries.get(index), shown);
        // After a single draw, the history is just that one index.
        assertEquals(String.valueOf(index), saved(key));
        tap(screen, R.id.btn_settings_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void easyDrawsATruth() {
        drawsFromDeck(gra_easy.class, R.id.btn_truth, "Prawda", R.string.all_truths_easy_from_strings, R.string.previous_truths_easy);
    }

    @Test
    public void couplesDrawsADare() {
        drawsFromDeck(gra_couples.class, R.id.btn_dare, "Wyzwanie", R.string.all_dares_couples_from_strings, R.string.previous_dares_couples);
    }

    @Test
    public void extremeDrawsATruth() {
        drawsFromDeck(gra_extreme.class, R.id.btn_truth, "Prawda", R.string.all_truths_extreme_from_strings, R.string.previous_truths_extreme);
    }

    @Test
    public void naughtyDrawsADare() {
        drawsFromDeck(gra_naughty.class, R.id.btn_dare, "Wyzwanie", R.string.all_dares_naughty_from_strings, R.string.previous_dares_naughty);
    }

    /**
     * Each screen restores its saved history (a non-numeric id, or an empty history read as "Brak;",
     * restores none), draws no recent card, offers the interstitial on the 7th draw, and clears the
     * history once more than 90 % of the ten-card deck was shown.
     */
    @Test
    public void historyRestoredRecentCardsAvoidedAndClearedPastNinetyPercent() {
        for (int s = 0; s < SCREENS.size(); s++) {
            prefs().edit().putString(RuntimeEnvironment.getApplication().getString(TRUTH_KEYS[s]), "3]x")
                    .putString(RuntimeEnvironment.getApplication().getString(DARE_KEYS[s]), "").commit();
            // Clearing the log makes the showAd count below start from zero for each screen.
            ShadowLog.reset();
            Activity screen = Robolectric.buildActivity(SCREENS.get(s)).setup().get();
            for (int draw = 1; draw <= 9; draw++) {
                tap(screen, R.id.btn_truth);
                long shows = ShadowLog.getLogsForTag("MaxInterstitialAd").stream().filter(l -> l.msg.startsWith("showAd")).count();
                // The count is cumulative: zero for draws 1 to 6, and exactly one for draws 7 to
                // 9, so the interstitial is not shown again on draws 8 and 9.
                assertEquals(draw >= 7 ? 1 : 0, shows);
            }
            String[] truths = saved(TRUTH_KEYS[s]).split("]");
            assertEquals("3", truths[0]);
            // Ten distinct entries means the restored "3" plus nine new draws with no repeat, with
            // "x" dropped.
            assertEquals(10, new HashSet<>(Arrays.asList(truths)).size());
            tap(screen, R.id.btn_truth);
            // Splitting an empty string also gives length 1, so this check holds whether the
            // cleared history is empty or holds only the new card.
            assertEquals(1, saved(TRUTH_KEYS[s]).split("]").length);
            tap(screen, R.id.btn_dare);
            assertEquals(1, saved(DARE_KEYS[s]).split("]").length);
        }
    }

    /** A saved history past 90 % of the deck starts fresh on resume. */
    @Test
    public void fullHistoryClearedOnResume() {
        prefs().edit().putString(RuntimeEnvironment.getApplication().getString(R.string.previous_truths_couples), "0]1]2]3]4]5]6]7]8]9").commit();
        gra_couples screen = Robolectric.buildActivity(gra_couples.class).setup().get();
        assertEquals(0, screen.truth_index);
        assertEquals("", screen.truths_history);
        // Every slot of the restored array must be reset to 999, not only the slots the saved
        // history filled.
        for (short slot : screen.previousTruths) assertEquals(999, slot);
    }

    /** The first bound card hides its label; categories colour the label and overlays; long texts shrink. */
    @Test
    public void cardAdapterColoursByCategoryAndShrinksLongTexts() {
        // The activity only supplies a context and resources for the adapter, which is built
        // separately.
        Activity screen = Robolectric.buildActivity(gra_couples.class).setup().get();
        CardAdapter adapter = new CardAdapter(Arrays.asList(new CardItem("Prawda", "Krótka", "Normalne"),
                new CardItem("Wyzwanie", "x".repeat(100), "Ekstremalne")));
        FrameLayout parent = new FrameLayout(screen);
        CardAdapter.CardViewHolder first = (CardAdapter.CardViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals(View.GONE, first.typeView.getVisibility());
        assertEquals(screen.getColor(R.color.color_btn_truth_easy), first.typeView.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.color_card_background), ((ColorDrawable) first.cardLayout.getBackground()).getColor());
        CardAdapter.CardViewHolder second = (CardAdapter.CardViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals(View.VISIBLE, second.typeView.getVisibility());
        assertEquals(screen.getString(R.string.txt_dare), second.typeView.getText().toString());
        assertEquals(screen.getColor(R.color.color_btn_dare_couples), second.typeView.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.color_card_background_in_bg), ((ColorDrawable) second.cardLayout.getBackground()).getColor());
        assertEquals(screen.getColor(R.drawable.extreme_dare_rounded), ((ColorDrawable) second.dareOverlay.getBackground()).getColor());
        // The 100-character text must be bound at 0.81 of the base size, with a tolerance of 0.01.
        assertEquals(adapter.baseTextSize * 0.81f, second.textView.getTextSize(), 0.01f);
    }
}
