/*
 * Runs a couples truth-or-dare screen: the truth and dare buttons bounce and swipe the top card,
 * and showCard draws a random question or dare, records it, saves the history to default
 * SharedPreferences and replaces the adapter's list with that card plus a blank one. onCreate
 * splits the two string resources on "]", marks every history slot free with 999, sets up the card
 * stack with an intro card and starts loading a banner and an interstitial ad. onResume must run
 * before showCard, because it creates mapEditor and the history arrays and rebuilds the seen
 * indices and counts from the saved strings. Every seventh showCard call shows the interstitial if
 * one is ready, and the ad callbacks load a new one after it closes or fails.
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
import ui.CardStackEventListener;
import t6.Direction;
import t6.SwipeAnimationSetting;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Banner and interstitial callbacks both arrive at this one object, so each handler compares the
 * ad unit ID with adView's to tell them apart.
 */
public class gra_couples extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {

	/**
	 * Used as the loop start and as the value the indices reset to.
	 */
	public static final int ZERO = 0;
    public Animation card_fade_in;

	/**
	 * When the seen count passes this share of the pool, the seen list is cleared. With 100
	 * truths, that happens once truth_index reaches 91.
	 */
	public double resetRatio = 0.90;
    public int truth_index = ZERO;
    public int dare_index = ZERO;
    /**
     * BounceInterpolator gets this value and the value times 100, which is about 11.
     */
    public double bounce_power = 0.110;
    public String truth_amount_new = "0";
    public String dare_amount_new = "0";
    /**
     * Histories hold the picked indices, each followed by "]", for example "3]17]". onResume
     * rebuilds them from the saved strings.
     */
    public String dares_history = "Puste";
    public String truths_history = "Puste";

    public Button truth_btn;
    public Button dare_btn;
    public CardStackView card_stack_view;
    public ArrayList<CardItem> itemList = new ArrayList<>();
    public CardAdapter adapter;
    public String previous_truths;
    public String previous_dares;
    public CardStackLayoutManager manager;
    public String mode = "Naughty";
    public String event = "Default";
    /**
     * Counts showCard calls from 1 up to counter_limit. When it equals the limit, it is reset and
     * the interstitial is offered.
     */
    public short counter = 1;
    public short counter_limit = 7;
    /**
     * Pool sizes, taken from the number of "]"-separated entries in each string resource.
     */
    public short howManyTruths;
    public short howManyDares;
    /**
     * Indices already shown, in the order they were picked. 999 marks a free slot, and onResume
     * keeps only values below 999 when it rebuilds the history text.
     */
    public short[] previousTruths;
    public short[] previousDares;
    public String[] t_array;
    public String[] d_array;
    /**
     * Created in onResume and used by saveHistory, so showCard must not run before the first
     * resume.
     */
    public SharedPreferences.Editor mapEditor;
    /**
     * One slot per card, holding the index text once that card is picked. It is re-created empty
     * on every resume.
     */
    public String[] truth_history_array;
    public String[] dare_history_array;
    public short game_intro = 0;

    public MaxAdView adView;
    public MaxInterstitialAd interstitialAd;
    /**
     * Counts failed interstitial loads in a row to set the backoff delay. retryHandler holds the
     * pending reload, and onDestroy clears it.
     */
    public int retryAttempt;
    public Handler retryHandler = new Handler();

    /**
     * Sets event, then looks at the view ID in two separate switches. The truth button swipes the
     * top card left and the dare button swipes it right. Any other view does nothing more.
     */
    public void click (View view) {

        event = "GameParty_btnClick";

        switch(view.getId()) {

            case R.id.btn_truth:

                bounceBtn (truth_btn);
                // The swipe setting is stored on the manager before card_stack_view.a() runs, so
                // the direction, 200 and the accelerating interpolator are in place for it.
                SwipeAnimationSetting action_swipe = new SwipeAnimationSetting(Direction.Left, 200, new AccelerateInterpolator());
                manager.r.k = action_swipe;
                card_stack_view.a();
                break;
        }


        // Each switch has one case, so the two buttons are independent and the other switch passes
        // over the ID.
        switch(view.getId()) {

            case R.id.btn_dare:

                bounceBtn (dare_btn);
                SwipeAnimationSetting action_swipe = new SwipeAnimationSetting(Direction.Right, 200, new AccelerateInterpolator());
                manager.r.k = action_swipe;
                card_stack_view.a();
                break;
        }

    }

    /**
     * Loads R.anim.bounce fresh on each call, so no animation object is shared between the
     * buttons, and swaps in a BounceInterpolator built from bounce_power.
     */
    private void bounceBtn (View view){

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        double bouncePower = bounce_power;
        bouncePower = bouncePower * 100;
        BounceInterpolator interpolator = new BounceInterpolator(bounce_power, bouncePower);
        myAnim.setInterpolator(interpolator);

        view.startAnimation(myAnim);

    }

    /**
     * Writes the history without its trailing "]" plus the current index. showCard calls this
     * after the index is incremented, so the stored amount counts the new card.
     */
    public final void saveHistory(){

        // Each pass stores the same value, so after the loop the amount is the current
        // truth_index. With an empty array the loop does not run and the previous amount stays.
        for (String h_save : truth_history_array) {
            truth_amount_new = String.valueOf(truth_index);
            }

        // The pattern ".$" strips the last character, so "3]17]" is stored as "3]17". An empty
        // history stays empty.
        mapEditor.putString(getString(R.string.previous_truths_couples), truths_history.replaceFirst(".$",""));
        mapEditor.putString(getString(R.string.previous_amount_truths_party), String.valueOf(truth_amount_new));
        // Both the truth and the dare values are written on every call, so a truth pick also
        // rewrites the unchanged dare values. commit writes synchronously, once per pair.
        mapEditor.commit();

        for (String h_save : dare_history_array) {
            dare_amount_new = String.valueOf(dare_index);
            }

        mapEditor.putString(getString(R.string.previous_dares_couples), dares_history.replaceFirst(".$",""));
        mapEditor.putString(getString(R.string.previous_amount_dares_party), String.valueOf(dare_amount_new));
        mapEditor.commit();
    }

    public static void showCard (gra_couples activity, String role){

        // Starting at 1, calls one to six raise the counter to 7, and the seventh call resets it
        // and shows the ad. The same happens on call 14, 21 and so on.
        if (activity.counter == activity.counter_limit) {
            activity.counter = 1;
            if(activity.interstitialAd != null && activity.interstitialAd.isReady() ) activity.interstitialAd.showAd();
        }
        else {
            activity.counter = (short) (activity.counter + 1);
        }


        // Only "Prawda" and "Wyzwanie" pick a card. Any other role leaves itemList as it was, and
        // that list is handed to the adapter again.
        if ( role.equals( "Prawda" )){
            Random rand = new Random();
            short rand_truth = (short) rand.nextInt(activity.howManyTruths);
            // Makes 50 passes over previousTruths and draws again whenever a slot holds the
            // current pick. A new draw made during the last pass is not checked against the slots
            // before it, so a repeat can still occur.
            for (int reGenerate = ZERO; reGenerate < 50; reGenerate++) {
                for (short i = ZERO; i < activity.howManyTruths; i = (short) (i + 1)) {
                    if(activity.previousTruths[i] == rand_truth) {
                        rand_truth = (short) rand.nextInt(activity.howManyTruths);
                    }
                }
            }
            // Resetting here keeps previousTruths[truth_index] in bounds. Writes happen only while
            // the index is at most howManyTruths * resetRatio, which is below the array length.
            if (activity.truth_index > (activity.howManyTruths * activity.resetRatio)) {
                activity.truth_index = ZERO;
                activity.truths_history = "";
                for (short reset = ZERO; reset < activity.howManyTruths; reset = (short) (reset + 1)) {
                    activity.previousTruths[reset] = 999;
                }
            }
            // The history is appended and saved once the new pick is recorded. Saved entries
            // therefore always end with the newest index.
            activity.truths_history = activity.truths_history + String.valueOf(rand_truth) + "]";
            activity.previousTruths[activity.truth_index] = rand_truth ;
            activity.truth_history_array[rand_truth] = String.valueOf(rand_truth) ;
            activity.truth_index++;
            activity.saveHistory();
            String pick = activity.t_array[rand_truth];
            // Each showing is a new two-item list: a CardItem made from the role, the picked text
            // and the mode, then one made from empty strings.
            activity.itemList = new ArrayList<>();
            activity.itemList.add(new CardItem(role, pick, activity.mode));
            activity.itemList.add(new CardItem("", "", activity.mode));

        }
        // Mirrors the truth branch with the dare arrays. Here dare_index is raised before
        // dare_history_array is filled, which changes nothing because that array is indexed by
        // rand_dare.
        if ( role.equals( "Wyzwanie" )) {
            Random rand = new Random();
            short rand_dare = (short) rand.nextInt(activity.howManyDares);
            for (int reGenerate = ZERO; reGenerate < 50; reGenerate++) {
                for (short i = ZERO; i < activity.howManyDares; i = (short) (i + 1)) {
                    if (activity.previousDares[i] == rand_dare) {
                        rand_dare = (short) rand.nextInt(activity.howManyDares);
                    }
                }
            }
            if (activity.dare_index > (activity.howManyDares * activity.resetRatio)) {
                activity.dare_index = ZERO;
                activity.dares_history = "";
                for (short reset = ZERO; reset < activity.howManyDares; reset = (short) (reset + 1)) {
                    activity.previousDares[reset] = 999;
                }
            }
            activity.dares_history = activity.dares_history + String.valueOf(rand_dare) + "]";
            activity.previousDares[activity.dare_index] = rand_dare;
            activity.dare_index++;
            activity.dare_history_array[rand_dare] = String.valueOf(rand_dare);
            activity.saveHistory();
            String pick = activity.d_array[rand_dare];
            activity.itemList = new ArrayList<>();
            activity.itemList.add(new CardItem(role, pick, activity.mode));
            activity.itemList.add(new CardItem("", "", activity.mode));
        }

        // The adapter's list is replaced outright, and notifyDataSetChanged redraws every item
        // instead of animating single changes.
        activity.adapter.items = activity.itemList;
        activity.adapter.notifyDataSetChanged();

        // Fades the stack in and makes it visible after the swipe.
        activity.card_stack_view.startAnimation(activity.card_fade_in);
        activity.card_stack_view.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the screen once per instance. It loads both ads, splits the content strings into
     * pools, marks all slots free, configures the card manager and shows an intro card.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A window feature has to be requested before setContentView, and the views are found
            // only after the layout is set.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_gra_couples);

            truth_btn = findViewById(R.id.btn_truth);
            dare_btn = findViewById(R.id.btn_dare);

// Banner Ad

        Context context = getApplicationContext();
        // The banner uses the application context and reports to this activity. It fills the width
        // and takes its height from R.dimen.banner_height.
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", context);

        adView.setListener(this);

        // Stel de afmetingen van de banner
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // Stel de breedte in op het volledige scherm
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        // Stel de achtergrondkleur in van de banner (optioneel)
        adView.setBackgroundColor(Color.TRANSPARENT);

        // Voeg de banner toe aan de containerlayout
        FrameLayout cont = findViewById(R.id.ad_view_container);
        cont.addView(adView);

        // Laad de banneradvertentie
        adView.loadAd();

        // Splitting "A]B]C" gives three entries, so howManyTruths is 3. Split drops trailing empty
        // strings, so a final "]" adds no empty card.
        String[] truths = getString(R.string.all_truths_couples_from_strings).split("]");
        howManyTruths = (short) truths.length;
        // These arrays are allocated and then replaced further down by the split arrays
        // themselves.
        previousTruths = new short[howManyTruths];
        t_array = new String[howManyTruths];
        String[] dares = getString(R.string.all_dares_couples_from_strings).split("]");
        howManyDares = (short) dares.length;
        previousDares = new short[howManyDares];
        d_array = new String[howManyDares];

        // Java fills new short arrays with 0, which would mark card 0 as already shown. 999 marks
        // each slot free instead.
        for (short fillPrevious = ZERO; fillPrevious < howManyTruths; fillPrevious = (short) (fillPrevious + 1)) {
            previousTruths[fillPrevious] = 999;
        }

        for (short fillPrevious = ZERO; fillPrevious < howManyDares; fillPrevious = (short) (fillPrevious + 1)) {
            previousDares[fillPrevious] = 999;
        }

        t_array = truths;
        d_array = dares;

        card_fade_in = AnimationUtils.loadAnimation(this, R.anim.card_fade_in);

        card_stack_view = findViewById(R.id.cardStackView);
        // The event listener gets this activity. The manager settings below are applied before the
        // manager is attached to card_stack_view.
        manager = new CardStackLayoutManager(this, new CardStackEventListener(this));
        manager.r.a = 1;
        manager.G0();
        manager.F0();
        manager.D0();
        manager.E0();
        manager.C0();
        manager.r.g = Direction.f;
        manager.r.h = true;
        manager.r.j = 1;
        manager.r.m = new OvershootInterpolator();
        manager.r.i = false;

        // game_intro starts at 0 on each new instance, so every creation shows the txt_truth_dare
        // intro card with a blank card behind it in the list.
        if(game_intro == 0) {
            game_intro = (short)  (game_intro + 1);
            itemList = new ArrayList<>();
            itemList.add(new CardItem("", getString(R.string.txt_truth_dare), mode));
            itemList.add(new CardItem("", "", mode));
        }

        // The adapter starts on the intro list. showCard later replaces its items directly.
        adapter = new CardAdapter(itemList);

        card_stack_view.setLayoutManager(manager);
        card_stack_view.setAdapter(adapter);
        card_stack_view.setItemAnimator(new DefaultItemAnimator());

        // menu opcji
        findViewById(R.id.btn_settings_back).setOnClickListener(new BackButtonListener(this, 1));

        // The interstitial starts loading here, and showCard shows it only when isReady reports
        // true.
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this );
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public final void onResume(){
        super.onResume();

        truth_btn.setTextColor(getResources().getColor(R.color.color_btn_truth_couples));
        dare_btn.setTextColor(getResources().getColor(R.color.color_btn_dare_couples));

        SharedPreferences  mapSharedPreference = PreferenceManager.getDefaultSharedPreferences(this);

        mapEditor = mapSharedPreference.edit();

        // "Brak;" yields one unparsable entry, which is not counted, so no card counts as seen.
        String prevTruth = mapSharedPreference.getString(getString(R.string.previous_truths_couples), "Brak;");
        String prevDare = mapSharedPreference.getString(getString(R.string.previous_dares_couples), "Brak;");

        // A saved empty string, such as a history cleared by a reset, is handled like a missing
        // one.
        if (prevTruth.equals("")) prevTruth = "Brak;";
        previous_truths = prevTruth;
        if (prevDare.equals("")) prevDare = "Brak;";
        previous_dares = prevDare;

        truth_history_array = new String[howManyTruths];
        dare_history_array = new String[howManyDares];

        // Restore previously shown questions from the saved history

        if (previous_truths != null) {
            // The entry count becomes the seen count. It is capped at one below the pool size when
            // there are more saved entries than cards.
            truth_index = previous_truths.split("]").length;
            if (t_array.length < truth_index) {
                truth_index = t_array.length - 1;
            }
            // A non-numeric entry stays an empty slot and is not counted. The history string is
            // rebuilt from every non-empty slot after each entry.
            for (int i = ZERO; i < truth_index; i++) {
                String[] h_a = previous_truths.split("]");
                short h_id = 999;
                try {
                    h_id = Short.parseShort(h_a[i]);
                } catch (Exception e) {
                    truth_index--;
                }
                previousTruths[i] = h_id;
                truths_history = "";
                for (short c : previousTruths) {
                    if (c < 999) {
                        truths_history = truths_history + c + "]";
                    }
                }
            }
        }

        // The same reset as in showCard, applied to the restored count. With 100 truths and 95
        // saved entries, the game starts over from an empty history.
        if(truth_index > (howManyTruths * resetRatio)) {
            truth_index = 0;
            truths_history = "";
            for (short reset = ZERO; reset < howManyTruths; reset = (short) (reset + 1)) {
                previousTruths[reset] = 999;
            }
        }

        // Dares are restored the same way as truths, with their own arrays and index.
        if(previous_dares!=null) {
            dare_index = previous_dares.split("]").length;
            if (d_array.length<dare_index){
                dare_index = d_array.length-1;
            }
            for (int i = ZERO; i<dare_index; i++){
                String[] h_d = previous_dares.split("]");
                short h_id = 999;
                try {
                    h_id = Short.parseShort(h_d[i]);
                } catch (Exception e) {
                    dare_index--;
                }
                previousDares[i] = h_id;
                dares_history = "";
                for (short c : previousDares) {
                    if (c < 999) {
                        dares_history = dares_history + c + "]";
                    }
                }

            }
        }

        if(dare_index > (howManyDares * resetRatio)) {
            dare_index = 0;
            dares_history = "";
            for (short reset = ZERO; reset < howManyDares; reset = (short) (reset + 1)) {
                previousDares[reset] = 999;
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    @Override
    public final void onDestroy()
    {
        // The ads let go of this screen and a pending reload is dropped.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Banner loads are recognised by adView's unit ID and leave retryAttempt unchanged.
     */
    @Override
    public final void onAdLoaded(final MaxAd maxAd)
    {
        // A successful interstitial load resets the backoff.
        if (!maxAd.getAdUnitId().equals(adView.getAdUnitId())) retryAttempt = 0;
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Both the banner and the interstitial report here; the banner retries on its own.
        if (adUnitId.equals(adView.getAdUnitId())) return;
        retryAttempt++;
        // Delay doubles with each failure: 2, 4, 8 … seconds, capped at 64 from the sixth failure
        // on.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Handler() binds to the looper of the thread that created it, here the one building the
        // activity. The reload runs there after the delay, and onDestroy can cancel it.
        retryHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    /**
     * A failed interstitial display triggers an immediate reload with no backoff. Banner display
     * failures are ignored.
     */
    @Override
    public final void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        if (!maxAd.getAdUnitId().equals(adView.getAdUnitId())) interstitialAd.loadAd();
    }

    /**
     * Display and click events need no action here.
     */
    @Override
    public final void onAdDisplayed(final MaxAd maxAd) {}

    @Override
    public final void onAdClicked(final MaxAd maxAd) {}

    /**
     * After the interstitial closes, a new one is loaded, so one can be ready the next time the
     * counter reaches its limit.
     */
    @Override
    public final void onAdHidden(final MaxAd maxAd)
    {
        if (!maxAd.getAdUnitId().equals(adView.getAdUnitId())) interstitialAd.loadAd();
    }

    /**
     * Expand and collapse come from the banner listener interface, and nothing is done on them.
     */
    @Override
    public final void onAdExpanded(final MaxAd maxAd) {}

    @Override
    public final void onAdCollapsed(final MaxAd maxAd) {}

}
