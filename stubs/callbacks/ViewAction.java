// Stand-in for one of the Smaato SDK's obfuscated calls on a view, picked by kind (not served): accept logs what it is handed.
package callbacks;

import android.util.Log;

import com.smaato.sdk.core.util.fi.Consumer;

public class ViewAction implements Consumer<Object> {

    public final int kind;

    public ViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Log.d("ViewAction", "accept " + value);
    }
}
