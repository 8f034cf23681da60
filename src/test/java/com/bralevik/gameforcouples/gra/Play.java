package com.bralevik.gameforcouples.gra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.gameforcouples.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's runner, left out of the test run: opens the screen named by -Dscreen under
 * Robolectric, taps -Dtaps (truth, dare, back) and prints the card shown after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        String screen = System.getProperty("screen", "gra_couples");
        Activity activity = Robolectric.buildActivity(
                Class.forName("com.bralevik.gameforcouples.gra." + screen).asSubclass(Activity.class)).setup().get();
        System.out.println(screen + ": " + shown(activity));
        for (String tap : System.getProperty("taps", "truth,dare").split(",")) {
            int id = tap.equals("truth") ? R.id.btn_truth : tap.equals("dare") ? R.id.btn_dare : R.id.btn_settings_back;
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println(tap + ": " + (activity.isFinishing() ? "screen closed" : shown(activity)));
        }
    }

    /** The type and the text of the top card. */
    static String shown(Activity activity) {
        RecyclerView stack = activity.findViewById(R.id.cardStackView);
        RecyclerView.ViewHolder top = stack.findViewHolderForAdapterPosition(0);
        TextView type = top.itemView.findViewById(R.id.item_truth_or_dare);
        TextView text = top.itemView.findViewById(R.id.item_text_truth_or_dare);
        return "[" + type.getText() + "] " + text.getText();
    }
}
