package app.view.touch;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import settings.PosterMakerSettings;

/**
 * The poster editor's file and settings helpers: its settings, the colour palette asset, and
 * writing a rendered bitmap to a file.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    public static PosterMakerSettings getSettings(Context context) {
        return new PosterMakerSettings(context);
    }

    /** The text of the colour palette asset ("colors.json"), or null when it cannot be read. */
    public static String loadColorsJson(Context context) {
        try (InputStream in = context.getAssets().open("colors.json")) {
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(Context context, Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        }
    }
}
