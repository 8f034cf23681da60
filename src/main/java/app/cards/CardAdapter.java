/*
 * Binds a list of CardItem records to card views in a RecyclerView. onCreateViewHolder inflates
 * each card layout and captures the Context that later binds use for colors and drawables. It then
 * wraps the view in a CardViewHolder. onBindViewHolder sets the type label, card text, overlay
 * backgrounds and label color from the item's type and category. It also keeps state across calls:
 * the first bind records the base text size used to scale long texts, and a counter alternates the
 * card background on successive binds. Binding needs the Context set by an earlier
 * onCreateViewHolder.
 */
package app.cards;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.gameforcouples.R;

import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first onCreateViewHolder; every color and drawable lookup in onBindViewHolder
     * needs it.
     */
    public Context context;
    public List<CardItem> items;
    /**
     * Pixel size taken from the first bound card's text view; every scaling factor below
     * multiplies it.
     */
    public float baseTextSize = 0.0f;
    public int boundCount = 0;
    /**
     * Counts binds modulo 2, so it follows the order of bind calls, not item positions.
     */
    public int alternateIndex = 0;

    /**
     * Looks up its child views once per inflated card, so rebinding a recycled view needs no
     * further findViewById calls.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardLayout;
        public TextView textView;
        public TextView truthOverlay;
        public TextView dareOverlay;
        public TextView typeView;

        public CardViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.item_truth_or_dare);
            textView = view.findViewById(R.id.item_text_truth_or_dare);
            cardLayout = view.findViewById(R.id.cala_karta);
            truthOverlay = view.findViewById(R.id.item_truth_overlay);
            dareOverlay = view.findViewById(R.id.item_dare_overlay);
        }
    }

    /**
     * The list is stored by reference, so later changes to it reach getItemCount and
     * onBindViewHolder directly.
     */
    public CardAdapter(List<CardItem> list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // Throws if the adapter was built with a null list.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardViewHolder carItemViewHolder = (CardViewHolder) viewHolder;
        CardItem cardItem = this.items.get(i);
        String text = cardItem.text;
        String type = cardItem.type;
        String category = cardItem.category;
        // A type other than the two literals below stays shown as its raw string and keeps
        // whatever text color the recycled view last had.
        carItemViewHolder.typeView.setText(type);
        if (type.equals("Prawda")) {
            carItemViewHolder.typeView.setText(R.string.txt_truth);
            carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_truth_couples));
        } else if (type.equals("Wyzwanie")) {
            carItemViewHolder.typeView.setText(R.string.txt_dare);
            carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_dare_easy));
        }
        carItemViewHolder.textView.setText(text);
        // The category sets both overlay backgrounds and replaces the type color chosen above; a
        // category matching no case leaves overlays and color as the recycled view last had them.
        switch (category) {
            case "Ekstremalne":
                carItemViewHolder.truthOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.extreme_truth_rounded));
                carItemViewHolder.dareOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.extreme_dare_rounded));
                if (type.equals("Prawda")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_truth_couples));
                    break;
                } else if (type.equals("Wyzwanie")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_dare_couples));
                    break;
                }
                break;
            case "Imprezowe":
                carItemViewHolder.truthOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.party_truth_rounded));
                carItemViewHolder.dareOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.party_dare_rounded));
                if (type.equals("Prawda")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_truth_naughty));
                    break;
                } else if (type.equals("Wyzwanie")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_dare_naughty));
                    break;
                }
                break;
            case "Niegrzeczne":
                carItemViewHolder.truthOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.dirty_truth_rounded));
                carItemViewHolder.dareOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.dirty_dare_rounded));
                if (type.equals("Prawda")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_truth_extreme));
                    break;
                } else if (type.equals("Wyzwanie")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_dare_extreme));
                    break;
                }
                break;
            case "Normalne":
                carItemViewHolder.truthOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.normal_truth_rounded));
                carItemViewHolder.dareOverlay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.normal_dare_rounded));
                if (type.equals("Prawda")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_truth_easy));
                    break;
                } else if (type.equals("Wyzwanie")) {
                    carItemViewHolder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.color_btn_dare_easy));
                    break;
                }
                break;
        }
        // The first bound card hides its type label and provides the base text size for scaling.
        // boundCount is never reset and never rises past 1, so only the very first bind hides the
        // label and records the size, taken before any scaling is applied. Later binds always show
        // the label.
        if (this.boundCount == 0) {
            this.baseTextSize = carItemViewHolder.textView.getTextSize();
            carItemViewHolder.typeView.setVisibility(View.GONE);
            this.boundCount++;
        } else {
            carItemViewHolder.typeView.setVisibility(View.VISIBLE);
        }
        // Wraps the counter to 0 before use, so binds alternate 0, 1, 0, 1: the third bind sees 2,
        // resets it to 0 and gets color_card_background.
        if (this.alternateIndex == 2) {
            this.alternateIndex = 0;
        }
        // Index 1 gets the in_bg card color, index 0 the plain card color.
        if (this.alternateIndex != 0) {
            carItemViewHolder.cardLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_card_background_in_bg));
        } else {
            carItemViewHolder.cardLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_card_background));
        }
        // Shrink longer texts so they fit on the card.
        if (text.length() > 0) {
            // The ranges are disjoint, so exactly one branch runs: with a base of 48 px, a
            // 100-character text falls in 91 to 120 and gets 48 × 0.81 = 38.88 px, while a text of
            // exactly 40 takes 0.95.
            if (text.length() < 40) {
                // Set explicitly, in pixels to match getTextSize, so a recycled view that last
                // showed a long text returns to full size.
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.baseTextSize);
            }
            if (text.length() >= 40 && text.length() <= 70) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.95d));
            }
            if (text.length() > 70 && text.length() <= 90) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.9d));
            }
            if (text.length() > 90 && text.length() <= 120) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.81d));
            }
            if (text.length() > 120 && text.length() <= 140) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.72d));
            }
            if (text.length() > 140 && text.length() <= 180) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.66d));
            }
            if (text.length() > 180 && text.length() <= 240) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.6d));
            }
            if (text.length() > 240) {
                carItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.baseTextSize * 0.56d));
            }
        }
        // Advanced on every bind, after the background has been chosen.
        this.alternateIndex++;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_card, viewGroup, false);
        // Kept for onBindViewHolder; each new holder overwrites it with the parent's context.
        this.context = inflater.getContext();
        return new CardViewHolder(view);
    }
}
