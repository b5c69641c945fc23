/*
 * Loads typefaces from font files and caches each one by file name, so later requests for the same
 * name reuse one instance.
 */
package app.font;

import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;

public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();
    // Loaded typefaces, keyed by file name.
    public static final HashMap typefaceCache = new HashMap();

    private FontLoader() {
    }

    public static Typeface loadTypeface(File file) {
        String name = file.getName();
        HashMap map = typefaceCache;
        Typeface typeface = (Typeface) map.get(name);
        // Only the bare file name is the key, so same-named files in different folders share one
        // entry.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromFile(file);
                map.put(file.getName(), typeface);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing is cached on failure, so a later call retries loading, while this caller
                // gets null.
                return null;
            }
        }
        return typeface;
    }
}
