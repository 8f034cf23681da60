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
import motion.CardStackListener;
import t6.SwipeAnimationSetting;
import t6.Direction;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class gra_easy extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {

    public ArrayList cards = new ArrayList<>();
    public CardAdapter cardAdapter;
    public CardStackLayoutManager cardLayoutManager;
    public CardStackView cardStackView;

    public static void drawCard(gra_easy game, String cardTitle){
        // The counter starts at 1 and grows on each draw. With adInterval 7, draws 7, 14, 21 and
        // so on reset it and show the interstitial if one is loaded.
        if(game.adCounter == game.adInterval) {
            game.adCounter = 1;
            //ad display
            if(game.adInterstitial != null && game.adInterstitial.isReady()) {
                game.adInterstitial.showAd();
            }
            //ad display
        } else {
            game.adCounter++;
        }

        // Only these two exact titles build new cards. Any other title keeps the old list but
        // still refreshes and animates the stack.
        if(cardTitle.equals("Prawda")){
            Random rand = new Random();
            short entryId = (short) rand.nextInt(game.truthCount); //random entry

            // Up to 50 passes, and each pass rerolls for every history slot equal to the pick. The
            // value 999 marks an empty slot, so it only works while the entry count stays below
            // 999.
            for(short tries=0; tries<50; tries++) { //repeat if entry was found in history
                for(short a=0; a<game.truthCount; a++){
                    if(game.truthOrder[a] == entryId){
                        entryId = (short) rand.nextInt(game.truthCount); //take different random entry
                    }
                } //for loop end
            } //for loop end

            // History resets before the new id is written, so with truthRatio below 1 the write
            // index stays below truthCount. Example: 20 truths give a threshold of 18, so the 20th
            // draw finds 19 shown, clears, and writes at slot 0.
            if(game.truthsShown>game.truthCount*game.truthRatio){
                    game.truthsShown=0;
                    game.truthsHistoryText="";
                    for(short a=0; a<game.truthCount; a++) {
                        game.truthOrder[a] = 999;
                    }
            } //history check & reset
            // The text is extended before truthOrder changes and saved once the counter has grown,
            // so the stored history and amount both hold the new id.
            game.truthsHistoryText+=String.valueOf(entryId)+"]";

            //update history
            game.truthOrder[game.truthsShown] = entryId;
            // truthHistory is allocated in onResume, as is prefsEditor, so drawCard needs onResume
            // to have run first.
            game.truthHistory[entryId] = String.valueOf(entryId);
            game.truthsShown++;
            game.saveHistory();

            String pickedEntry = game.truths[entryId];
            // A fresh two-item list holds the drawn card with a blank card under it.
            game.cards = new ArrayList<>();
            game.cards.add(new CardItem(cardTitle, pickedEntry, game.category));
            String a = ""; //double card
            game.cards.add(new CardItem(a, a, game.category)); //double card
        }

        if(cardTitle.equals("Wyzwanie")){
            Random rand = new Random();
            short entryId = (short) rand.nextInt(game.dareCount);

            for(short tries=0; tries<50; tries++) { //repeat if entry was found in history
                for(short a=0; a<game.dareCount; a++){
                    if(game.dareOrder[a] == entryId){
                        entryId = (short) rand.nextInt(game.dareCount); //take different random entry
                    }
                } //for loop end
            } //for loop end

            // Dares use truthRatio as well, so both decks reset at the same 90 percent share.
            if(game.daresShown>game.dareCount*game.truthRatio){
                game.daresShown=0;
                game.daresHistoryText="";
                for(short a=0; a<game.dareCount; a++) {
                    game.dareOrder[a] = 999;
                }
            } //history check & reset
            game.daresHistoryText+=String.valueOf(entryId)+"]";

            //update history
            game.dareOrder[game.daresShown] = entryId;
            game.dareHistory[entryId] = String.valueOf(entryId);
            game.daresShown++;
            game.saveHistory();

            String pickedEntry = game.dares[entryId];

            game.cards = new ArrayList<>();
            game.cards.add(new CardItem(cardTitle, pickedEntry, game.category));
            String a = ""; //double card
            game.cards.add(new CardItem(a, a, game.category)); //double card
        }

        game.cardAdapter.items = game.cards;
        game.cardAdapter.notifyDataSetChanged();

        game.cardStackView.startAnimation(game.cardFadeAnim);
        game.cardStackView.setVisibility(View.VISIBLE);
    }

    public Button truthButton, dareButton;
    public double truthRatio = 0.9;
    public int truthsShown = 0;
    public int daresShown = 0;
    public short adCounter = 1;
    public short adInterval = 7; //7
    public short truthCount;
    public short dareCount;
    public short[] truthOrder;
    public short[] dareOrder;
    public String[] truthHistory;
    public String[] dareHistory;
    public String[] truths;
    public String[] dares;
    public static final int ZERO = 0;
    public short firstRunDone;
    public double interpolatorFactor = 0.11;
    public Animation cardFadeAnim;
    public SharedPreferences.Editor prefsEditor;

    public String savedTruths;
    public String savedDares;
    public String truthsAmount="0";
    public String daresAmount="0";
    public String daresHistoryText = "Puste"; //cards used
    public String truthsHistoryText = "Puste"; //cards used

    public String category ="Naughty"; //game category
    public String eventName = "Default"; //screen name


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gra_easy);

        truthButton = findViewById(R.id.btn_truth);
        dareButton = findViewById(R.id.btn_dare);

        Context context = getApplicationContext();
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", context);
        adView.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // stretch to the width of the screen
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout container = findViewById(R.id.ad_view_container);
        container.addView(adView);
        adView.loadAd();


        //additional functions
        String raw_truths = getString(R.string.all_truths_easy_from_strings); //converter
        // The resources are "]"-separated lists. split drops trailing empty pieces, so a closing
        // "]" adds no entry.
        String[] truths_fromString = raw_truths.split("]");
        truthCount = (short) truths_fromString.length;
        truthOrder = new short [truthCount]; //history order
        truths = new String [truthCount]; //entries
        String raw_dares = getString(R.string.all_dares_easy_from_strings); //converter
        String[] dares_fromString = raw_dares.split("]"); //=official dares
        dareCount= (short) dares_fromString.length;
        dareOrder = new short [dareCount]; //history order
        dares = new String [dareCount]; //entries
        // Every slot starts as 999, meaning empty.
        for(short a=0; a<truthCount; a++) { //reset truth order
            truthOrder[a] = 999;
        }
        for(short a=0; a<dareCount; a++) { //reset dare order
            dareOrder[a] = 999;
        }
        // The split arrays replace the ones allocated above. Their lengths match truthCount and
        // dareCount.
        truths = truths_fromString;
        dares = dares_fromString;
        //additional functions - end

        cardFadeAnim = AnimationUtils.loadAnimation(this, R.anim.card_fade_in);
        cardStackView = findViewById(R.id.cardStackView);

        CardStackListener cardListener = new CardStackListener(this);
        cardLayoutManager = new CardStackLayoutManager(this, cardListener);

            //card stack setup
            cardLayoutManager.r.a = 1;
            cardLayoutManager.G0();
            cardLayoutManager.F0();
            cardLayoutManager.D0();
            cardLayoutManager.E0();
            cardLayoutManager.C0();
        cardLayoutManager.r.g = Direction.f;
        cardLayoutManager.r.h = true;
        cardLayoutManager.r.j = 1;
        OvershootInterpolator interpolator = new OvershootInterpolator();
        cardLayoutManager.r.m = interpolator;
        cardLayoutManager.r.i = false;

        // firstRunDone is an instance field that starts at 0, so this intro card is built on every
        // onCreate.
        if(firstRunDone==ZERO) { //first app run
            firstRunDone++;
            cards = new ArrayList<>();

            String a = getString(R.string.txt_truth_dare);
            cards.add(new CardItem("", a, category));
            cards.add(new CardItem("", "", category)); //double card
        }

        // drawCard later swaps cardAdapter.items for a new list instead of changing this one.
        cardAdapter = new CardAdapter(cards);
        cardStackView.setLayoutManager(cardLayoutManager);
        cardStackView.setAdapter(cardAdapter);
        cardStackView.setItemAnimator(new DefaultItemAnimator());

        //back button
        View backButton = findViewById(R.id.btn_settings_back);
        backButton.setOnClickListener(new BackButtonListener(gra_easy.this, 1));
        //back button - end


        // Create the ad and start loading it
        adInterstitial = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        adInterstitial.setListener(this);
        adInterstitial.loadAd();
    }

    public void click(View v) {
        eventName = "GameEasy_btnClick";
        switch(v.getId()){
            case R.id.btn_truth:
                Animation truthBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
                // With interpolatorFactor 0.11 the arguments are 0.11 and 11.
                BounceInterpolator truthBounceInterpolator = new BounceInterpolator(interpolatorFactor, interpolatorFactor*100);
                truthBounce.setInterpolator(truthBounceInterpolator);
                truthButton.startAnimation(truthBounce);

                AccelerateInterpolator truthInterpolator = new AccelerateInterpolator();
                // Truth swipes left and dare swipes right, each over 200 ms.
                SwipeAnimationSetting s2 = new SwipeAnimationSetting(Direction.Left, 200, truthInterpolator);
                cardLayoutManager.r.k = s2;
                cardStackView.a();
                break;

            case R.id.btn_dare:
                Animation dareBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
                BounceInterpolator dareBounceInterpolator = new BounceInterpolator(interpolatorFactor, interpolatorFactor*100);
                dareBounce.setInterpolator(dareBounceInterpolator);
                dareButton.startAnimation(dareBounce);

                AccelerateInterpolator dareInterpolator = new AccelerateInterpolator();
                SwipeAnimationSetting s = new SwipeAnimationSetting(Direction.Right, 200, dareInterpolator);
                cardLayoutManager.r.k = s;
                cardStackView.a();
                break;
        }
    }

    @Override
    public final void onResume(){ //Load saved truths & dares status
        super.onResume();

        //button color
        truthButton.setTextColor(getResources().getColor(R.color.color_btn_truth_easy));

        //read saved truths & dares status
            //read previous settings
        SharedPreferences savedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = savedPreferences.edit();
        savedTruths = savedPreferences.getString(getString(
                R.string.previous_truths_easy),
                "Brak;"
        );
        savedDares = savedPreferences.getString(getString(
                R.string.previous_dares_easy),
                "Brak;"
        );
        // An empty or missing history becomes "Brak;", which splits into one piece. That piece
        // fails to parse and restores no shown id.
        if(savedTruths.equals("")) savedTruths="Brak;";
        if(savedDares.equals("")) savedDares="Brak;"; //not allowing to be empty
        truthHistory = new String [truthCount]; //support arrays
        dareHistory = new String [dareCount]; //support arrays

        //Import from savedSettings
            if(savedTruths!=null) {
                // The clamp to length-1 keeps the writes into truthOrder in bounds when more ids
                // were saved than entries exist.
                truthsShown = savedTruths.split("]").length;
                if(truths.length<truthsShown) truthsShown=truths.length-1; //fix index out of bounds exception
                for (int a = 0; a<truthsShown; a++) {
                    String[] newTruths = savedTruths.split("]");
                    short savedId = 999;
                    try {
                        // A piece that is not a number stays an empty slot and is not counted.
                        savedId = Short.parseShort(newTruths[a]);
                    } catch (Exception ignored) { truthsShown--; }
                    truthOrder[a] = savedId;

                    //restore
                    truthsHistoryText = "";
                    for (short getTruth : truthOrder) {
                        if(getTruth<999) truthsHistoryText = truthsHistoryText + getTruth + "]";
                    }
                    //end restore
                }
            }
            // This is the same 90 percent rule as in drawCard, so a long saved history starts
            // fresh.
            if(truthsShown>truthCount*truthRatio){ //history check
                truthsShown=0;
                truthsHistoryText="";

                for(short a=0; a<truthCount; a++) { //reset truth order
                    truthOrder[a] = 999;
                }
            } //history check

            if(savedDares!=null) {
                daresShown = savedDares.split("]").length;
                if(dares.length<daresShown) daresShown=dares.length-1; //fix index out of bounds exception
                for (int a = 0; a<daresShown; a++) {
                    String[] newDares = savedDares.split("]");
                    short savedId = 999;
                    try {
                        savedId = Short.parseShort(newDares[a]);
                    } catch (Exception ignored) { daresShown--; }
                    dareOrder[a] = savedId;

                    //restore
                    daresHistoryText = "";
                    for (short getDare : dareOrder) {
                        if(getDare<999) daresHistoryText = daresHistoryText + getDare + "]";
                    }
                    //end restore
                }
            }
            if(daresShown>dareCount*truthRatio){ //history check
                daresShown=0;
                daresHistoryText="";

                for(short a=0; a<dareCount; a++) { //reset dare order
                    dareOrder[a] = 999;
                }
            } //history check

    }

    public final void saveHistory(){
        //history save
        //truths
            for(String saveTruths : truthHistory) {
                // The value does not depend on the element. With a zero-length array the previous
                // amount stays.
                truthsAmount = String.valueOf(truthsShown);
            }
            // The pattern ".$" removes the final character, the "]" after the last id. Example:
            // "3]7]" is saved as "3]7".
            String truthsAmountHistory = truthsHistoryText.replaceFirst(".$",""); //drop the trailing separator
            prefsEditor.putString(getString(R.string.previous_truths_easy), truthsAmountHistory);
            prefsEditor.putString(getString(R.string.previous_amount_truths_easy), String.valueOf(truthsAmount));
            // commit writes synchronously and runs on every draw.
            prefsEditor.commit();
        //truths - end

        //dares
            for(String saveDares : dareHistory) {
                daresAmount = String.valueOf(daresShown);
            }
            String daresAmountHistory = daresHistoryText.replaceFirst(".$",""); //drop the trailing separator
            prefsEditor.putString(getString(R.string.previous_dares_easy), daresAmountHistory);
            prefsEditor.putString(getString(R.string.previous_amount_dares_easy), String.valueOf(daresAmount));
            prefsEditor.commit();
        //dares - end
        //history save - end
    }

    //Ads
    //AppLovin code
        public int adLoadRetries;
        public MaxAdView adView;
        public MaxInterstitialAd adInterstitial;
        public Handler adRetryHandler = new Handler();

    @Override
    public final void onStart() { //full-screen mode, keep the screen on
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //full-screen mode with hidden navigation
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // This runs in onStart, so immersive mode is applied again each time the screen
            // returns.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //full-screen mode - end
    }

    @Override
    public final void onDestroy() {
        // The ads let go of this screen and a pending reload is dropped.
        adRetryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        adInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // A successful interstitial load resets the backoff. The banner shares these callbacks
        // but refreshes and retries on its own.
        if (!ad.getAdUnitId().equals(adView.getAdUnitId())) adLoadRetries = 0;
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) { }

    @Override
    public final void onAdHidden(final MaxAd ad ) {
        // The next ad loads as soon as this one closes, so one can be ready by the next seventh
        // draw.
        if (!ad.getAdUnitId().equals(adView.getAdUnitId())) adInterstitial.loadAd(); //new ad for the next call
    }

    @Override
    public final void onAdClicked(final MaxAd ad ) { }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error ) {
        if (adUnitId.equals(adView.getAdUnitId())) return;
        adLoadRetries++; //retry with a doubling delay, capped at 64 seconds

        // The delay doubles per failure, 2, 4, 8, 16, 32, then 64 seconds from the sixth failure
        // on.
        long repeatDelay = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, adLoadRetries ) ) );
        // The Handler, built without arguments with the screen, posts to the main thread's Looper.
        adRetryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adInterstitial.loadAd();
            }
        }, repeatDelay);
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error ) {
        // Interstitial ad failed to display, load the next ad.
        if (!ad.getAdUnitId().equals(adView.getAdUnitId())) adInterstitial.loadAd();
    }

    @Override
    public final void onAdExpanded(final MaxAd ad ) { }

    @Override
    public final void onAdCollapsed(final MaxAd ad ) { }
    //AppLovin code - end
    //Ads - end

}
