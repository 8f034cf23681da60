package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;

import fonts.FontInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TypefaceFactory {

    public static final TypefaceFactory impl = new TypefaceFactory();

    /**
     * Builds a Typeface in the given style from the first font's file, copied to a temporary file
     * first since a provider's uri need not be a path. Returns null when the file cannot be read.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] infos, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(infos[0].uri)) {
            if (!TypefaceCompatUtil.copyToFile(file, in)) {
                return null;
            }
            return Typeface.create(Typeface.createFromFile(file), style);
        } catch (IOException e) {
            return null;
        } finally {
            file.delete();
        }
    }
}
