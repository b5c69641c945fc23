package app.saved;

import android.net.Uri;

/**
 * A video or picture the app saved, as the saved lists show it: its MediaStore id and content URI,
 * its size and, where known, its file path.
 */
public final class SavedMedia {
    public final long id;
    public final Uri uri;
    public final long width;
    public final long height;
    public String path;

    public SavedMedia(long id, Uri uri, long width, long height) {
        this.id = id;
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
