// Stand-in for the card stack library's layout manager (library not served): lays the cards out
// on top of each other, the first card on top, and holds the settings and the listener.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import u6.CardStackSetting;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    public final CardStackListener listener;
    public final CardStackSetting r = new CardStackSetting();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // The last view added is drawn on top, so the first card goes in last.
        for (int position = state.getItemCount() - 1; position >= 0; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecorated(card, 0, 0, getWidth(), getHeight());
            card.setTranslationX(0);
        }
    }

    // The library's own stack settings, not rebuilt here.
    public void C0() {
        Log.i("CardStackLayoutManager", "C0");
    }

    public void D0() {
        Log.i("CardStackLayoutManager", "D0");
    }

    public void E0() {
        Log.i("CardStackLayoutManager", "E0");
    }

    public void F0() {
        Log.i("CardStackLayoutManager", "F0");
    }

    public void G0() {
        Log.i("CardStackLayoutManager", "G0");
    }
}
