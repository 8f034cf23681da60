package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a game screen: a click closes the screen.
 */
public class BackButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public BackButtonListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
