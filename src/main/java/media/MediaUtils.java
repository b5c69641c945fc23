package media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Writer;

/**
 * Paths and sizes of the media the engine opens.
 */
public final class MediaUtils {
    /** Turns on the engine's debug output. */
    public static boolean debug;
    /** Where the engine's log goes; while it is null the engine keeps no log directory. */
    public static Writer logWriter;

    private MediaUtils() {
    }

    /**
     * A file:// URI becomes its file path; other paths and URIs stay as they are.
     */
    public static String resolvePath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /**
     * The URI of a content:// or android.resource:// path, which is opened through the content
     * resolver; null for a plain file path.
     */
    public static Uri parseUri(String path) {
        if (path != null && (path.startsWith("content://") || path.startsWith("android.resource://"))) {
            return Uri.parse(path);
        }
        return null;
    }

    /**
     * The largest power of two that keeps the decoded image at least width x height.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (options.outHeight > height || options.outWidth > width) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while (halfHeight / sample >= height && halfWidth / sample >= width) {
                sample *= 2;
            }
        }
        return sample;
    }
}
