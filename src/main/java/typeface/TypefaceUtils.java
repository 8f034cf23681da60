package typeface;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /** Maps the font file at uri read-only, or returns null when it cannot be read. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        // Streams of file: and content: uris are FileInputStreams.
        try (FileInputStream in = (FileInputStream) context.getContentResolver().openInputStream(uri)) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
