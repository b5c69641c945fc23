package app.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

import app.download.ScreenUtils;

/**
 * Loads the app's font files by name from the assets (the name as given, or under fonts/, with
 * .ttf added when it has no extension) and keeps each loaded Typeface for reuse.
 */
public final class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    private final HashMap<String, Typeface> cache = new HashMap<>();

    private FontManager() {
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    /** The typeface of the named font, or null when the app context is not known or no such font loads. */
    public synchronized Typeface loadTypeface(String fontName) {
        Typeface cached = cache.get(fontName);
        if (cached != null) {
            return cached;
        }
        Context context = ScreenUtils.appContext;
        if (context == null || fontName == null) {
            return null;
        }
        AssetManager assets = context.getAssets();
        String file = fontName.contains(".") ? fontName : fontName + ".ttf";
        for (String path : new String[] {file, "fonts/" + file}) {
            try {
                Typeface typeface = Typeface.createFromAsset(assets, path);
                cache.put(fontName, typeface);
                return typeface;
            } catch (RuntimeException e) {
                // not under this path; try the next one
            }
        }
        return null;
    }
}
