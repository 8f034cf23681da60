// Stand-in for one of the Smaato SDK's obfuscated calls on a VAST player view, picked by kind (not served): accept logs what it is handed.
package player;

import android.util.Log;

import com.smaato.sdk.core.util.fi.Consumer;

public class PlayerViewAction implements Consumer<Object> {

    public final int kind;

    public PlayerViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Log.d("PlayerViewAction", "accept " + value);
    }
}
