// Stand-in for emoji2's obfuscated metadata reader (an R8 name the served emoji2 1.2.0 lacks):
// hands on to emoji2's own MetadataListReader.
package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class n {

    private n() {
    }

    /** Reads the metadata list of the font's meta table; IOException when the font has none. */
    public static MetadataList a(ByteBuffer buffer) throws IOException {
        return MetadataListReader.read(buffer);
    }
}
