package com.dralatro.maker.publik.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Album (MediaStore) entries of exported videos. */
public class ExportUtils {

    /**
     * Static helpers only, so no instance is ever made.
     */
    private ExportUtils() {
    }

    /** The album columns of a video of this size, rotation, artist, name and duration (ms). */
    public static ContentValues createContentValue(int width, int height, int rotation, String artist,
                                                   String displayName, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.Media.TITLE, displayName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        values.put(MediaStore.Video.Media.ORIENTATION, rotation);
        values.put(MediaStore.Video.Media.ARTIST, artist);
        // DATE_ADDED is stored in seconds, so the millisecond clock is divided by 1000; for
        // example 12,345 ms becomes 12.
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // A zero or negative duration leaves the DURATION column out instead of storing a wrong
        // length.
        if (durationMs > 0) {
            values.put(MediaStore.Video.Media.DURATION, durationMs);
        }
        return values;
    }

    /**
     * Publishes an exported video to the album. A content URI (already inserted) is marked as
     * written; a file path is inserted as a new entry.
     */
    public static Uri insertToAlbumP(Context context, String path, int width, int height, int rotation,
                                     String artist, long durationMs) {
        // A null path returns null and writes nothing.
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://")) {
            Uri uri = Uri.parse(path);
            ContentValues values = new ContentValues();
            // Setting IS_PENDING to 0 marks the entry as fully written, so the system stops hiding
            // it from other apps.
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            if (durationMs > 0) {
                values.put(MediaStore.Video.Media.DURATION, durationMs);
            }
            context.getContentResolver().update(uri, values, null, null);
            return uri;
        }
        // The file's name becomes both the display name and the title. The size is read from the
        // file as it is at this moment, so the file must be complete before this call.
        File file = new File(path);
        ContentValues values = createContentValue(width, height, rotation, artist, file.getName(), durationMs);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
