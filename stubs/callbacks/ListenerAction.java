// Stand-in for one of the Smaato SDK's obfuscated calls on a player event listener, picked by kind (not served): accept logs what it is handed.
package callbacks;

import android.util.Log;

import com.smaato.sdk.core.util.fi.Consumer;

public class ListenerAction implements Consumer<Object> {

    public final int kind;

    public ListenerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Log.d("ListenerAction", "accept " + value);
    }
}
