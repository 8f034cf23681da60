// Stand-in for the Smaato SDK's obfuscated state controller (not served): only what androidx.activity uses.
package state;

import android.util.Log;

public class StateController {

    public void update(boolean value) {
        Log.d("StateController", "update " + value);
    }
}
