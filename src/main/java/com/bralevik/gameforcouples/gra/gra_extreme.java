/*
 * Runs the extreme truth-or-dare game screen. A button click bounces the button and sets a left or
 * right swipe on the card stack. drawCard replaces the adapter's cards with a random truth or dare
 * text plus a blank back card. Texts come from two string resources split on "]". Each side keeps
 * an array of used indices that steers draws away from repeats until about 90% of its pool is
 * used. onResume restores that history from default SharedPreferences and creates the editor, so
 * drawCard and saveProgress need it to have run first; AppLovin MAX banner and interstitial ads
 * load here too.
 */
package com.bralevik.gameforcouples.gra;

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

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bralevik.gameforcouples.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import app.cards.CardAdapter;
import app.cards.CardItem;
import listeners.BackButtonListener;
import helpers.BounceInterpolator;
import helpers.CardStackListener2;
import t6.Direction;
import t6.SwipeAnimationSetting;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Główna aktywność w grze - Ekran Gry główny - CARDSTACKVIEW
 * @see CardStackListener2 - aby obsługiwać zdarzenia cardStackView.
 */

public class gra_extreme extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {

    /**
     * Starts at 0 on every new instance, so onCreate always builds the starter title card once and
     * then sets this to 1.
     */
    public short initialized;
    public Button btnTruth;
    public Button btnDare;

    /**
     * Recreated with one null slot per text in each onResume; drawCard stores the drawn index as a
     * string at that index. saveProgress only uses its length.
     */
    public String[] truthHistory;
    public String[] dareHistory;

    public String savedTruths;
    public String savedDares;
    public Animation cardFadeIn;

    public CardStackView cardStackView;
    public CardStackLayoutManager cardLayoutManager;
    public CardAdapter cardAdapter;

    /**
     * Slots 0 to truthsUsedCount-1 hold drawn indices and the rest hold 999, the free marker that
     * onCreate, the resets and failed parses all write.
     */
    public short[] usedTruthIndices;
    public short[] usedDareIndices;

    public String[] truthTexts;
    public String[] dareTexts;

    /**
     * Share of a pool that may be used before history resets: with 100 truths the reset runs once
     * the used count exceeds 90.
     */
    public double reuseRatio = 0.9;

    public short truthCount;
    public short dareCount;
    public int truthsUsedCount = 0;
    public int daresUsedCount = 0;

    /**
     * Passed to BounceInterpolator as 0.11 and 100 times that, 11.0, for both buttons.
     */
    public double bounceFactor = 0.11;

    public int adRetryCount;

    public SharedPreferences.Editor prefsEditor;
    /**
     * Used counts kept as strings because saveProgress stores them with putString.
     */
    public String previousTruthsCount = "0";
    public String previousDaresCount = "0";

    /**
     * Overwritten in onResume from the saved history, so these initial values matter only if a
     * draw came before it.
     */
    public String previousDares = "Puste";
    public String previousTruths = "Puste";

    public MaxAdView adView;
    public MaxInterstitialAd interstitialAd;
    public Handler adRetryHandler = new Handler();
    public static final int ZERO_VALUE = 0;
    public ArrayList cards = new ArrayList<>();
    public String category = "Naughty";
    public String lastEvent = "Default";

    /**
     * Starts at 1 and grows by one per draw; on the draw where it equals adInterval it goes back
     * to 1 and an interstitial may show. With interval 7 that is draws 7, 14, 21 and so on.
     */
    public short adCounter = 1;
    public short adInterval = 7;       //every 7th click

    /**
     * Zarządzanie kliknięciem:
     * @see MaxInterstitialAd - wyświetlenie reklamy
     * @param truthAndDares - kategoria karty: "Prawda" lub "Wyzwanie"
     */
    public static void drawCard(gra_extreme game, String truthAndDares) {
        // The counter still resets when no interstitial is loaded, so that slot is skipped rather
        // than held over to the next draw.
        if(game.adCounter == game.adInterval){
            game.adCounter = 1;
            if (game.interstitialAd != null && game.interstitialAd.isReady()) {
                game.interstitialAd.showAd();
            }
        }else game.adCounter++;

        if (truthAndDares.equals("Prawda")) {
            Random randomTruth = new Random();                          //startowa karta prawda
            short[] usedTruthIndices=game.usedTruthIndices;
            short truthCount=game.truthCount;
            String[] truthTexts=game.truthTexts;

            // nextInt(truthCount) yields 0 to truthCount-1, so the index always points inside
            // truthTexts.
            short indexTruth = (short)randomTruth.nextInt(truthCount);  //losowa karta z całej listy pytań

            // Up to 50 passes over the used slots; whenever the candidate equals a recorded index
            // it is redrawn, and the following slots are checked against the new candidate.
            for(int i=0;i<50;i++) {
                for(int j = 0; j < truthCount; j++) {                   //sprawdzenie czy karta była wcześniej losowana
                    if(usedTruthIndices[j]==indexTruth) {               //jeżeli sprawdzana karta znajduje się na liście używanych to szukamy nowej
                        indexTruth = (short)randomTruth.nextInt(truthCount);      //TODO - czy potrzbny jest warunek na sytuację jak wszystkie są wylosowane
                    }
                }
            }

            String finalTruthText = "";

            // The reset comes after the pick and before recording it, so the new index becomes the
            // only entry of the fresh history. Because the count is at most truthCount*0.9 after
            // this check, the write below stays inside the array; with 10 truths the largest slot
            // written is 9.
            if(game.truthsUsedCount>truthCount*game.reuseRatio) {                               //reset jeżeli wyczerpana pula
                game.truthsUsedCount=0;
                game.previousTruths = "";
                for(int i=0;i<truthCount;i++) game.usedTruthIndices[i]=999;                     //wartość oznaczajaca pustą wartość
            }

            // The history string holds each index followed by "]", e.g. "12]5]". The new index is
            // appended and counted before saving, so the saved state already includes this draw.
            game.previousTruths = game.previousTruths+String.valueOf(indexTruth)+"]";           //zapisanie indeksu  wylosowanej karty do stringa ([300]
            // The local array is the same object as game.usedTruthIndices, so this records into
            // the game's history.
            usedTruthIndices[game.truthsUsedCount] = indexTruth;                                 //dopisanie wylosowanej karty do listy wylosowanych
            game.truthHistory[indexTruth] = String.valueOf(indexTruth);
            game.truthsUsedCount++;
            game.saveProgress();

            finalTruthText = truthTexts[indexTruth];

            // A fresh two-item list: the drawn card followed by a blank card with empty title and
            // text.
            game.cards = new ArrayList<>();            //wylosowana karta prawda
            game.cards.add(new CardItem(truthAndDares, finalTruthText, game.category));
            game.cards.add(new CardItem("", "", game.category));    //karta z tyłem rewersem
        }

        // Separate if rather than else: any other category string skips both branches and just
        // reshows the current cards.
        if (truthAndDares.equals("Wyzwanie")) {
            Random randomDare = new Random();
            short[] usedDareIndices=game.usedDareIndices;
            short dareCount=game.dareCount;
            String[] dareTexts=game.dareTexts;
            // Same pick, repeat avoidance, 90% reset and save steps as the truth branch, on the
            // dare arrays and counters.
            short indexDare = (short)randomDare.nextInt(dareCount);

            for(int i=0;i<50;i++) {
                for(int j = 0; j < dareCount; j++) {
                    if(usedDareIndices[j]==indexDare) {
                        indexDare = (short)randomDare.nextInt(dareCount);
                    }
                }
            }

            String finalDareText = "";

            // With the truth and dare pools sized separately, each side resets on its own count.
            if(game.daresUsedCount>dareCount*game.reuseRatio) {
                game.daresUsedCount=0;
                game.previousDares = "";
                for(int i=0;i<dareCount;i++) game.usedDareIndices[i]=999;
            }

            game.previousDares = game.previousDares+String.valueOf(indexDare)+"]";  //zapisanie indeksu  wylosowanej karty do stringa ([300]
            usedDareIndices[game.daresUsedCount] = indexDare;
            game.dareHistory[indexDare] = String.valueOf(indexDare);
            game.daresUsedCount++;
            game.saveProgress();

            finalDareText = dareTexts[indexDare];

            game.cards = new ArrayList<>();        //wylosowana karta wyzwanie

            game.cards.add(new CardItem(truthAndDares, finalDareText, game.category));
            game.cards.add(new CardItem("", "", game.category));    //karta z tyłem rewersem
        }

        // The adapter's list is swapped and fully refreshed before the fade-in, so the animation
        // shows the new card.
        game.cardAdapter.items=game.cards;
        game.cardAdapter.notifyDataSetChanged();
        game.cardStackView.startAnimation(game.cardFadeIn);
        game.cardStackView.setVisibility(View.VISIBLE);
    }

    /**
     * Wykonywane po naciśnięciu prawda lub wyzwanie - ruch karty w lewo lub prawo
     */
    public void click(View v) {
        // Records the click source as the last event for this screen.
        lastEvent = "GameExtreme_btnClick";
        SwipeAnimationSetting settings;
        // Only the truth and dare buttons are handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.btn_truth: {
                Button btn = btnTruth;
                Animation myAnim = AnimationUtils.loadAnimation(this,R.anim.bounce);
                BounceInterpolator interpolator = new BounceInterpolator(bounceFactor, 100*bounceFactor);
                myAnim.setInterpolator(interpolator);
                btn.startAnimation(myAnim);

                // Truth swipes left over 200 with an accelerating interpolator; the value is
                // stored on the layout manager before cardStackView.a() is called.
                settings = new SwipeAnimationSetting(Direction.Left, 200, new AccelerateInterpolator());              //animacja w lewo
                cardLayoutManager.r.k = settings;
                cardStackView.a();
                break;
            }

            case R.id.btn_dare: {
                Button btn = btnDare;
                Animation myAnim = AnimationUtils.loadAnimation(this,R.anim.bounce);
                BounceInterpolator interpolator = new BounceInterpolator(bounceFactor, 100*bounceFactor);
                myAnim.setInterpolator(interpolator);
                btn.startAnimation(myAnim);

                // Dare mirrors the truth case with a right swipe.
                settings = new SwipeAnimationSetting(Direction.Right, 200, new AccelerateInterpolator());
                cardLayoutManager.r.k = settings;
                cardStackView.a();
                break;
            }
        }
    }

    public final void saveProgress(){                    //zapisanie w preferencjach wylosowanych pytań
        // The loop only re-sets the count string once per history entry; with a zero-length
        // history it keeps its previous value.
        for (String entry : truthHistory)
            previousTruthsCount = String.valueOf(truthsUsedCount);
        // replaceFirst(".$","") drops the last character, the trailing "]": "12]5]" is saved as
        // "12]5", and an empty history stays empty.
        prefsEditor.putString(getString(R.string.previous_truths_extreme), previousTruths.replaceFirst(".$",""));
        prefsEditor.putString(getString(R.string.previous_amount_truths_extreme), String.valueOf(previousTruthsCount));
        // apply queues the truth keys; the commit below writes the same editor's changes, dares
        // included, synchronously.
        prefsEditor.apply();

        for (String s1 : dareHistory)
            previousDaresCount = String.valueOf(daresUsedCount);
        prefsEditor.putString(getString(R.string.previous_dares_extreme), previousDares.replaceFirst(".$",""));//zapisanie indeksu
        prefsEditor.putString(getString(R.string.previous_amount_dares_extreme), String.valueOf(previousDaresCount));
        prefsEditor.commit();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error)
    {
        // Returning early also leaves adRetryCount untouched, so banner failures never lengthen
        // the interstitial delay.
        if (adUnitId.equals(adView.getAdUnitId())) return;   // the banner retries on its own
        adRetryCount++;
        // Exponential backoff capped at 2^6: the retry waits 2, 4, 8, 16, 32 and then 64 seconds.
        // An interstitial's onAdLoaded resets the count.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adRetryCount)));
        // Runs on adRetryHandler, so onDestroy can drop a reload that is still waiting.
        adRetryHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override public final void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Only the interstitial is reloaded here; a banner display failure is ignored.
        if (!ad.getAdUnitId().equals(adView.getAdUnitId())) interstitialAd.loadAd();        // Interstitial ad failed to display.
    }

    @Override public final void onAdLoaded(final MaxAd ad){if (!ad.getAdUnitId().equals(adView.getAdUnitId())) adRetryCount = 0;}
    @Override public final void onAdDisplayed(final MaxAd ad){}
    @Override public final void onAdClicked(final MaxAd ad){}
    /**
     * Closing an interstitial starts loading the next one so it can be ready by the next seventh
     * draw.
     */
    @Override public final void onAdHidden(final MaxAd ad){if (!ad.getAdUnitId().equals(adView.getAdUnitId())) interstitialAd.loadAd();}
    @Override public final void onAdExpanded(final MaxAd ad){}
    @Override public final void onAdCollapsed(final MaxAd ad){}

    /**
     * The ads let go of this screen and a pending reload is dropped.
     */
    @Override public final void onDestroy() {
        // Pending retries are removed first so no queued Runnable calls loadAd on the interstitial
        // destroyed below.
        adRetryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gra_extreme);   //widok gry

        btnTruth = findViewById(R.id.btn_truth);
        btnDare = findViewById(R.id.btn_dare);

        // The banner is built in code, sized to full width and the banner_height dimension, and
        // placed in the ad_view_container frame.
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", getApplicationContext());
        adView.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int adUnitHeight = getResources().getDimensionPixelSize( R.dimen.banner_height ); //height on xml
        adView.setLayoutParams( new FrameLayout.LayoutParams( width, adUnitHeight ) );
        adView.setBackgroundColor( Color.TRANSPARENT );
        FrameLayout rootView = findViewById( R.id.ad_view_container );
        rootView.addView( adView );

        adView.loadAd();

        String truthTexts = getString(R.string.all_truths_extreme_from_strings);
        // String.split drops trailing empty pieces, so a closing "]" in the resource adds no empty
        // text to the count.
        String[] finalTruthTexts = truthTexts.split("]");                               //podzielenie stringa w liste
        truthCount = (short)finalTruthTexts.length;
        usedTruthIndices = new short[truthCount];
        this.truthTexts = new String[truthCount];

        String dareTexts = getString(R.string.all_dares_extreme_from_strings);
        String[] finalDareTexts = dareTexts.split("]");
        dareCount = (short)finalDareTexts.length;
        usedDareIndices = new short[dareCount];
        this.dareTexts = new String[dareCount];

        // Every slot starts free; onResume then fills the front slots from saved history.
        for(short i=0;i<truthCount;i++) usedTruthIndices[i]=999;            //fill array off usedTruth fields
        for(short i=0;i<dareCount;i++) usedDareIndices[i]=999;               //fill array off usedDare fields

        // These replace the arrays allocated just above, so the text arrays are the split results
        // and their lengths match the counts.
        this.truthTexts = finalTruthTexts;
        this.dareTexts = finalDareTexts;

        cardFadeIn = AnimationUtils.loadAnimation(this, R.anim.card_fade_in);

        cardStackView = findViewById(R.id.cardStackView);
        CardStackListener2 listener = new CardStackListener2(this);              //wywołanie eventów

        cardLayoutManager = new CardStackLayoutManager(this, listener);
        cardLayoutManager.r.a = 1;
        cardLayoutManager.G0();
        cardLayoutManager.F0();
        cardLayoutManager.D0();
        cardLayoutManager.E0();
        cardLayoutManager.C0();
        cardLayoutManager.r.g = Direction.f;                                           //lista kierunków przesuwania karty
        cardLayoutManager.r.h = true;
        cardLayoutManager.r.j = 1;
        cardLayoutManager.r.m = new OvershootInterpolator();
        cardLayoutManager.r.i = false;

        // On a fresh instance this is always true, so the stack opens on the title card followed
        // by a blank card.
        if (initialized == ZERO_VALUE) {
            initialized++;
            cards = new ArrayList<>();
            String title = getString(R.string.txt_truth_dare);
            cards.add(new CardItem("", title , category));
            cards.add(new CardItem("", "", category));
        }

        // The adapter shares the cards list until drawCard swaps in a new list.
        cardAdapter = new CardAdapter(cards);    //gra może mieć więcej niż 1 kartę
        cardStackView.setLayoutManager(cardLayoutManager);
        cardStackView.setAdapter(cardAdapter);
        cardStackView.setItemAnimator(new DefaultItemAnimator());

        View backButton = findViewById(R.id.btn_settings_back);
        backButton.setOnClickListener(new BackButtonListener(gra_extreme.this, 1));  //obsługa kliknięcia przycisku powrotu

        // The interstitial is created last and loads once; later loads come from the hidden,
        // failed display and retry callbacks.
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override public final void onResume() {
        super.onResume();
        // Button text colours are reapplied each time the screen returns to the foreground.
        btnTruth.setTextColor(getResources().getColor(R.color.color_btn_truth_couples));
        btnDare.setTextColor(getResources().getColor(R.color.color_btn_dare_couples));

        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this);  //wczytanie historii losowań z trybu
        // This editor is kept for saveProgress, which is why draws depend on onResume having run.
        prefsEditor = settingsPrefs.edit();
        // A missing or empty saved value becomes "Brak;". That splits into one piece that does not
        // parse, so below it records no index.
        savedTruths = settingsPrefs.getString(getString(R.string.previous_truths_extreme), "Brak;");
        savedDares = settingsPrefs.getString(getString(R.string.previous_dares_extreme), "Brak;");
        if (savedTruths.equals("")) savedTruths = "Brak;";
        if (savedDares.equals("")) savedDares = "Brak;";

        // The history arrays are rebuilt here and only draws refill them.
        truthHistory = new String[truthCount];
        dareHistory = new String[dareCount];

        if(savedTruths!=null){
            // For saved "12]5" this gives 2 pieces; the loop then stores 12 and 5 in slots 0 and 1
            // and rebuilds previousTruths as "12]5]", restoring the trailing "]" that saveProgress
            // stripped.
            truthsUsedCount=savedTruths.split("]").length;

            // Caps the restored count at one below the number of texts when more pieces were saved
            // than texts exist.
            if(truthTexts.length<truthsUsedCount) truthsUsedCount=truthTexts.length-1;

            // The bound is read again each pass, so a failed parse that lowers the count also
            // shortens the loop.
            for(int i=0;i<truthsUsedCount;i++){
                String[] prevIndex = savedTruths.split("]");    //podzielenie stringa na tablice kart (znaki ]

                short prevUsedIndex;
                // Any piece that is not a valid short stays a free slot and is not counted.
                try{prevUsedIndex = Short.parseShort(prevIndex[i]);}
                catch(Exception e){prevUsedIndex = 999; truthsUsedCount--;}
                usedTruthIndices[i]=prevUsedIndex;

                // previousTruths is rebuilt from the whole array after each slot is read, skipping
                // every 999 free marker.
                previousTruths="";
                for (short p : usedTruthIndices)
                    if(p<999)
                        previousTruths = previousTruths+p+"]";
            }
        }

        // Same 90% rule as drawCard, so a restored history that is already too full starts empty.
        if(truthsUsedCount>truthCount*reuseRatio) {
            truthsUsedCount=0;
            previousTruths = "";
            for(int i=0;i<truthCount;i++) usedTruthIndices[i]=999;
        }

        if(savedDares!=null){
            // Dares restore the same way as truths: count the pieces, cap by the text count, parse
            // each into its slot and rebuild previousDares.
            daresUsedCount=savedDares.split("]").length;

            if(dareTexts.length<daresUsedCount) daresUsedCount=dareTexts.length-1;

            for(int i=0;i<daresUsedCount;i++){
                String[] prevIndex = savedDares.split("]");    //podzielenie stringa na tablice kart (znaki ]

                short prevUsedIndex;
                try{prevUsedIndex = Short.parseShort(prevIndex[i]);}
                catch(Exception e){prevUsedIndex = 999; daresUsedCount--;}
                usedDareIndices[i]=prevUsedIndex;

                previousDares="";
                for (short p : usedDareIndices)
                    if(p<999)
                        previousDares = previousDares+p+"]";
            }
        }

        // Resets dare history on its own, independent of the truth reset above.
        if(daresUsedCount>dareCount*reuseRatio) {
            daresUsedCount=0;
            previousDares = "";
            for(int i=0;i<dareCount;i++) usedDareIndices[i]=999;
        }
    }

    @Override public final void onStart() {
        super.onStart();
        // Keeps the screen on and runs fullscreen with the navigation bar hidden; immersive sticky
        // lets it reappear briefly on a swipe.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
