package app.model;

import android.net.Uri;

import java.util.List;

/**
 * The device media that the media picker lists: one picture or video of the MediaStore, and the
 * albums (buckets) they are grouped into.
 */
public final class MediaModels {
    private MediaModels() {
    }

    /** One MediaStore row: its bucket, id, file path, uri, mime type, date added and duration. */
    public static final class MediaItem {
        public final String bucketId;
        public final long id;
        public final String bucketName;
        public final String path;
        public final Uri uri;
        public final String mimeType;
        public final long dateAdded;
        /** In milliseconds; 0 for pictures. */
        public final long duration;

        public MediaItem(String bucketId, long id, String bucketName, String path, Uri uri, String mimeType,
                         long dateAdded, long duration) {
            this.bucketId = bucketId;
            this.id = id;
            this.bucketName = bucketName;
            this.path = path;
            this.uri = uri;
            this.mimeType = mimeType;
            this.dateAdded = dateAdded;
            this.duration = duration;
        }
    }

    /** An album: the path of its cover (its newest item), its name and its items, newest first. */
    public static final class AlbumGroup {
        public final String coverPath;
        public final String name;
        public final List<MediaItem> items;
        public final int count;

        public AlbumGroup(String coverPath, String name, List<MediaItem> items) {
            this.coverPath = coverPath;
            this.name = name;
            this.items = items;
            this.count = items.size();
        }
    }
}
