// Stand-in for emoji2's obfuscated MetadataRepo (an R8 name the served emoji2 1.2.0 lacks): keeps
// the typeface and the metadata list it is made with.
package androidx.emoji2.text;

import android.graphics.Typeface;

import androidx.emoji2.text.flatbuffer.MetadataList;

public final class o_2 {

    public final Typeface typeface;
    public final MetadataList metadataList;

    public o_2(Typeface typeface, MetadataList metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
