package fonts;

import android.net.Uri;

/** A font a provider answered with: where the file is, and the provider's result code (0 = OK). */
public final class FontInfo {

    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
