/*
 * Runs one truth-or-dare game screen: it loads a truth list and a dare list from string resources,
 * draws a random entry on each turn and shows it as the top card of a swipeable stack, with a
 * banner and an interstitial ad around it. Indices already drawn are kept in the truthUsed and
 * dareUsed slot arrays, mirrored as "]"-joined text, and written to default shared preferences
 * after every draw. onResume reads them back so repeats are avoided across sessions. onCreate must
 * run before onResume, and onResume before showNextCard, because each builds state the next one
 * reads: first the card arrays, then the history arrays and the preferences editor. The ad
 * callbacks keep the interstitial loaded, show it on every seventh card and retry failed loads
 * with growing delays.
 */
package com.bralevik.gameforcouples.gra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.cards.CardAdapter;
import app.cards.CardItem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bralevik.gameforcouples.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import listeners.BackButtonListener;
import helpers.BounceInterpolator;
import helpers.CardStackEventListener2;
import t6.SwipeAnimationSetting;
import t6.Direction;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for both ad objects, so each ad callback tells the banner and the
 * interstitial apart by comparing ad unit ids with the banner's.
 */
public class gra_naughty extends AppCompatActivity
        implements MaxAdListener, MaxAdViewAdListener {

    public CardStackLayoutManager layoutManager;
    public CardAdapter cardAdapter;
    public CardStackView cardStackView;
    public Button btnTruth;
    public Button btnDare;
    public ArrayList<CardItem> cards = new ArrayList<>();
    public Animation cardAnimation;
    // Indices of cards already shown; 999 marks a free slot
    public short[] truthUsed;
    /**
     * Same layout as truthUsed, for dares; its length equals dareCount.
     */
    public short[] dareUsed;
    /**
     * Count of filled slots in truthUsed, and also the slot where the next drawn truth is stored.
     */
    public int truthsUsed = 0;
    public int daresUsed = 0;
    public String[] dareHistory;
    public String[] truthHistory;
    /**
     * Drawn truth indices, each followed by "]", the form that saveProgress stores without its
     * final character.
     */
    public String usedTruthsText = "Puste";
    public String category = "Naughty";
    public short truthCount;
    public String usedDaresText = "Puste";
    public String savedTruths;
    public String savedDares;
    public SharedPreferences.Editor prefsEditor;
    public String lastEvent = "Default";
    public String[] truths;
    public String[] dares;
    public String truthsUsedCountText = "0";
    public String daresUsedCountText = "0";
    public short dareCount;
    /**
     * Zero on a new instance, so onCreate queues the intro card and then raises it to one.
     */
    public short introShown;
    /**
     * Consecutive failed interstitial loads; it sets the retry delay and returns to zero when an
     * interstitial loads.
     */
    public int adLoadRetries;
    // An interstitial is shown once every adInterval cards
    public short adCounter = 1;
    public short adInterval = 7;
    public MaxAdView adView;
    public MaxInterstitialAd interstitialAd;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; onDestroy clears it.
     */
    public Handler adRetryHandler = new Handler();
    // Share of used cards after which the history is cleared
    public double resetRatio = 0.9;
    /**
     * Passed to BounceInterpolator together with 100 times itself, which is 11 for 0.11.
     */
    public double bounceAmplitude = 0.11;
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gra_couples);

        btnTruth = findViewById(R.id.btn_truth);
        btnDare = findViewById(R.id.btn_dare);


        Context context = getApplicationContext();
        // The banner is sized to full width and the banner_height dimension, then placed in the ad
        // container before it loads.
        adView = new MaxAdView("029cb26214ce9d07", context);
        adView.setListener(this);

        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx));

        adView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout rootView = findViewById(R.id.ad_view_container);
        rootView.addView(adView);
        adView.loadAd();

        String allTruthsNaughtyFromStrings = getString(R.string.all_truths_naughty_from_strings);
        // String.split drops trailing empty parts, so "a]b]c]" and "a]b]c" both give three
        // entries; this count sizes both the text array and the used-slot array.
        String[] tempTruths = allTruthsNaughtyFromStrings.split("]");
        truthCount = (short) tempTruths.length;
        truthUsed = new short[truthCount];
        truths = new String[truthCount];

        String allDaresNaughtyFromStrings = getString(R.string.all_dares_naughty_from_strings);
        String[] tempDares = allDaresNaughtyFromStrings.split("]");
        dareCount = (short) tempDares.length;
        dareUsed = new short[dareCount];
        dares = new String[dareCount];

        // Every slot starts as the free marker, so no index counts as used until onResume reads
        // the saved history.
        for (short i = 0; i < truthCount; i++) {
            truthUsed[i] = 999;
        }
        for (short i = 0; i < dareCount; i++) {
            dareUsed[i] = 999;
        }

        truths = tempTruths;
        dares = tempDares;

        // The fade-in is loaded once here and reused by showNextCard for every new card.
        cardAnimation = AnimationUtils.loadAnimation(this, R.anim.card_fade_in);
        cardStackView = findViewById(R.id.cardStackView);

        layoutManager = new CardStackLayoutManager(this, new CardStackEventListener2(this));
        layoutManager.r.a = 1;
        layoutManager.G0();
        layoutManager.F0();
        layoutManager.D0();
        layoutManager.E0();
        layoutManager.C0();

        layoutManager.r.g = Direction.f;
        layoutManager.r.h = true;
        layoutManager.r.j = 1;
        layoutManager.r.m = new OvershootInterpolator();

        this.layoutManager.r.i = false;

        if (this.introShown == 0) {
            this.introShown++;
            this.cards = new ArrayList<>();


            String txt_truth_dare = getString(R.string.txt_truth_dare);


            // The list is built as a visible card over an empty one, the same pair that
            // showNextCard builds.
            this.cards.add(new CardItem("", txt_truth_dare, this.category));
            this.cards.add(new CardItem("", "", this.category));
        }
        this.cardAdapter = new CardAdapter(this.cards);
        this.cardStackView.setLayoutManager(this.layoutManager);
        this.cardStackView.setAdapter(this.cardAdapter);
        this.cardStackView.setItemAnimator(new DefaultItemAnimator());

        View backButton = findViewById(R.id.btn_settings_back);

        backButton.setOnClickListener(new BackButtonListener(this, 1));

        // The interstitial is loaded up front so it can be ready by the seventh card.
        interstitialAd = new MaxInterstitialAd("760e7cadfd4b5346", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public final void onDestroy() {
        // The ads let go of this screen and a pending reload is dropped.
        adRetryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) { if (!maxAd.getAdUnitId().equals(adView.getAdUnitId())) adLoadRetries = 0; }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Both the banner and the interstitial report here. The banner retries on its own, so
        // only an interstitial failure schedules a reload, and only its load resets the count.
        if (adUnitId.equals(adView.getAdUnitId())) return;
        adLoadRetries++;
        // Exponential backoff, capped at 64 seconds
        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadRetries)));
        // With one failure the reload waits 2 s, with three failures 8 s, and from six failures on
        // 64 s; the reload is posted to adRetryHandler so onDestroy can drop it.
        adRetryHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                interstitialAd.loadAd();
            }
        }, delay);
    }

    @Override public final void onAdDisplayed(MaxAd ad) {}

    /**
     * A failed show and a closed interstitial both start a fresh load, so a loaded interstitial
     * can be waiting for the next ad turn.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (!ad.getAdUnitId().equals(adView.getAdUnitId())) interstitialAd.loadAd();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        if (!ad.getAdUnitId().equals(adView.getAdUnitId())) interstitialAd.loadAd();
    }

    @Override public final void onAdClicked(MaxAd ad) {}

    @Override public final void onAdExpanded(MaxAd ad) {}

    @Override public final void onAdCollapsed(MaxAd ad) {}

    /**
     * Handles both answer buttons by id. Each one bounces its button and sets a 200 ms
     * accelerating swipe on the layout manager, left for truth and right for dare, before calling
     * the stack view. Any other id does nothing.
     */
    public void click(View v) {
        this.lastEvent = "GameNaughty_btnClick";

        int id = v.getId();

        if (id == R.id.btn_truth) {
            Button button = this.btnTruth;
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            anim.setInterpolator(new BounceInterpolator(this.bounceAmplitude, 100.0d * this.bounceAmplitude));
            button.startAnimation(anim);
            this.layoutManager.r.k = new SwipeAnimationSetting(Direction.Left, 200, new AccelerateInterpolator());
            this.cardStackView.a();

        } else if (id == R.id.btn_dare) {
            Button button2 = this.btnDare;
            Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
            anim2.setInterpolator(new BounceInterpolator(this.bounceAmplitude, 100.0d * this.bounceAmplitude));
            button2.startAnimation(anim2);
            this.layoutManager.r.k = new SwipeAnimationSetting(Direction.Right, 200, new AccelerateInterpolator());
            this.cardStackView.a();

        }
    }


    /**
     * Re-reads the saved history each time the screen returns, rebuilds the used-slot arrays and
     * text from it, and resets a list whose used share is over resetRatio.
     */
    @Override
    public final void onResume() {
        super.onResume();

        btnTruth.setTextColor(getResources().getColor(R.color.color_btn_truth_extreme));
        btnDare.setTextColor(getResources().getColor(R.color.color_btn_dare_extreme));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = prefs.edit();

        String allTruthsPrefs = getString(R.string.previous_truths_naughty);
        // Missing and empty values both fall back to the same default, so the parse below treats
        // them alike.
        String previousTruths = prefs.getString(allTruthsPrefs, "Brak;");
        String allDaresPrefs = getString(R.string.previous_dares_naughty);
        String previousDares = prefs.getString(allDaresPrefs, "Brak;");

        if (previousTruths.equals("")) {
            previousTruths = "Brak;";
        }

        this.savedTruths = previousTruths;

        if (previousDares.equals("")) {
            previousDares = "Brak;";
        }
        this.savedDares = previousDares;

        // History arrays are allocated here, not in onCreate, so showNextCard relies on onResume
        // having run.
        this.truthHistory = new String[this.truthCount];
        this.dareHistory = new String[this.dareCount];

        if (this.savedTruths != null) {
            // Example: a saved "3]7]12" splits into 3 parts, so slots 0 to 2 get 3, 7 and 12, and
            // the text is rebuilt as "3]7]12]". When there are more saved parts than truths, the
            // count is cut to one less than the number of truths, so the loop stays inside the
            // slot array.
            this.truthsUsed = this.savedTruths.split("]").length;
            if (this.truths.length < this.truthsUsed) {
                this.truthsUsed = this.truths.length - 1;
            }
            for (int i = 0; i < this.truthsUsed; i++) {
                String[] split = this.savedTruths.split("]");
                try {
                    // A non-numeric entry, including the default value, stays a free slot and is
                    // not counted as used.
                    this.truthUsed[i] = Short.parseShort(split[i]);
                } catch (Exception e) {
                    this.truthUsed[i] = 999;
                    this.truthsUsed--;
                }
                this.usedTruthsText = "";
                // The text is rebuilt from the whole array on each pass, so only the final pass
                // counts; it lists every slot below 999 in slot order.
                for (short used : this.truthUsed) {
                    if (used < 999) {
                        this.usedTruthsText += used + "]";
                    }
                }
            }
        }
        // With 100 truths the history is cleared once more than 90.0 are used, that is from 91.
        if (this.truthsUsed > this.truthCount * resetRatio) {
            this.truthsUsed = INITIAL_VALUE;
            this.usedTruthsText = "";
            for (short i = 0; i < this.truthCount; i++) {
                this.truthUsed[i] = 999;
            }
        }
        // Dares go through the same parse, rebuild and reset steps as truths, on their own arrays
        // and counters.
        if (this.savedDares != null) {
            this.daresUsed = this.savedDares.split("]").length;
            if (this.dares.length < this.daresUsed) {
                this.daresUsed = this.dares.length - 1;
            }
            for (int i = 0; i < this.daresUsed; i++) {
                String[] split = this.savedDares.split("]");
                try {
                    this.dareUsed[i] = Short.parseShort(split[i]);
                } catch (Exception e) {
                    this.dareUsed[i] = 999;
                    this.daresUsed--;
                }
                this.usedDaresText = "";
                for (short used : this.dareUsed) {
                    if (used < 999) {
                        this.usedDaresText += used + "]";
                    }
                }
            }
        }
        if (this.daresUsed > this.dareCount * resetRatio) {
            this.daresUsed = INITIAL_VALUE;
            this.usedDaresText = "";
            for (short i = 0; i < this.dareCount; i++) {
                this.dareUsed[i] = 999;
            }
        }
    }

    /**
     * Keeps the screen awake and hides the status and navigation bars in sticky immersive mode
     * each time the screen starts.
     */
    @Override
    public final void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Draws and shows the next card of the requested type: the first string selects the truth list
     * and the second the dare list. Any other value only advances the ad counter and shows the
     * current cards again.
     */
    public static void showNextCard(gra_naughty activity, String requestedCardType) {
        // The counter starts at 1 and rises by one per call. Calls one to six raise it to 7, so
        // the seventh call shows the ad if one is loaded and restarts the count at 1. An
        // interstitial that is not ready is skipped until the next seventh card.
        if (activity.adCounter == activity.adInterval) {
            activity.adCounter = 1;
            MaxInterstitialAd ad = activity.interstitialAd;
            if (ad != null && ad.isReady()) {
                ad.showAd();
            }
        } else {
            activity.adCounter = (short) (activity.adCounter + 1);
        }


        if (requestedCardType.equals("Prawda")) {
            Random random = new Random();
            short idx = (short) random.nextInt(activity.truthCount);

            // Re-roll a limited number of times to avoid recently shown cards
            for (short attempt = 0; attempt < 50; attempt = (short) (attempt + 1)) {
                // Each pass scans all slots and re-rolls on a match, so a fresh roll can match a
                // slot scanned earlier in the same pass. After 50 passes the index is used as it
                // stands, even if it was already drawn.
                for (short k = 0; k < activity.truthCount; k = (short) (k + 1)) {
                    if (activity.truthUsed[k] == idx) {
                        idx = (short) random.nextInt(activity.truthCount);
                    }
                }
            }

            // The reset is checked before recording, so over the ratio the new index goes into
            // slot 0 of a cleared history.
            if (activity.truthsUsed > activity.truthCount * activity.resetRatio) {
                activity.truthsUsed = 0;
                activity.usedTruthsText = "";

                for (short k = 0; k < activity.truthCount; k = (short) (k + 1)) {
                    activity.truthUsed[k] = 999;
                }
            }


            activity.usedTruthsText += String.valueOf(idx) + "]";

            // truthsUsed is the next free slot; after a reset it is 0.
            activity.truthUsed[activity.truthsUsed] = idx;
            // Marks the index in the per-index history array that saveProgress iterates over.
            activity.truthHistory[idx] = String.valueOf(idx);

            activity.truthsUsed++;
            // This runs after the text has been extended and truthsUsed incremented, so the stored
            // list and the stored count both include the new index.
            activity.saveProgress();
            String truthText = activity.truths[idx];


            // A new two-item list replaces the cards, with the drawn card on top of an empty one.
            activity.cards = new ArrayList<>();
            activity.cards.add(new CardItem(requestedCardType, truthText, activity.category));
            activity.cards.add(new CardItem("", "", activity.category));
        }


        // Same draw, reset, record and save steps as for truths, on the dare arrays and counters.
        if (requestedCardType.equals("Wyzwanie")) {
            Random random2 = new Random();
            short idx2 = (short) random2.nextInt(activity.dareCount);

            for (short attempt2 = 0; attempt2 < 50; attempt2 = (short) (attempt2 + 1)) {
                for (short k2 = 0; k2 < activity.dareCount; k2 = (short) (k2 + 1)) {
                    if (activity.dareUsed[k2] == idx2) {
                        idx2 = (short) random2.nextInt(activity.dareCount);
                    }
                }
            }


            if (activity.daresUsed > activity.dareCount * activity.resetRatio) {
                activity.daresUsed = 0;
                activity.usedDaresText = "";

                for (short k2 = 0; k2 < activity.dareCount; k2 = (short) (k2 + 1)) {
                    activity.dareUsed[k2] = 999;
                }
            }

            activity.usedDaresText += String.valueOf(idx2) + "]";

            activity.dareUsed[activity.daresUsed] = idx2;
            activity.dareHistory[idx2] = String.valueOf(idx2);
            activity.daresUsed++;

            activity.saveProgress();

            String dareText = activity.dares[idx2];


            activity.cards = new ArrayList<>();
            activity.cards.add(new CardItem(requestedCardType, dareText, activity.category));
            activity.cards.add(new CardItem("", "", activity.category));
        }


        // The adapter is pointed at the new list and fully refreshed, then the stack fades in with
        // the animation loaded in onCreate.
        activity.cardAdapter.items = activity.cards;
        activity.cardAdapter.notifyDataSetChanged();
        activity.cardStackView.startAnimation(activity.cardAnimation);
        activity.cardStackView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes both histories on every call, even when only one changed: each list without its
     * trailing "]" and each count as text, with a commit after each pair.
     */
    public final void saveProgress() {
        // The loop leaves the count text equal to truthsUsed as text; it runs once per history
        // entry, so its result does not depend on the entries.
        for (String str : this.truthHistory) {
            this.truthsUsedCountText = String.valueOf(this.truthsUsed);
        }
        // replaceFirst(".$", "") removes only the last character, turning "3]7]12]" into "3]7]12",
        // the form onResume splits; an empty text stays empty.
        this.prefsEditor.putString(getString(R.string.previous_truths_naughty), this.usedTruthsText.replaceFirst(".$", ""));
        this.prefsEditor.putString(getString(R.string.previous_amount_truths_naughty), String.valueOf(this.truthsUsedCountText));
        // commit writes synchronously, so the history is stored before the new card is shown.
        this.prefsEditor.commit();
        for (String str2 : this.dareHistory) {
            this.daresUsedCountText = String.valueOf(this.daresUsed);
        }
        this.prefsEditor.putString(getString(R.string.previous_dares_naughty), this.usedDaresText.replaceFirst(".$", ""));
        this.prefsEditor.putString(getString(R.string.previous_amount_dares_naughty), String.valueOf(this.daresUsedCountText));
        this.prefsEditor.commit();
    }
}
