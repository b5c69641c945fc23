/*
 * Builds a MediaItem from the current row of a media-store cursor. The album name is read from the
 * column named by the static albumNameColumn, which must be set before any call. Any exception
 * while reading the row makes the factory return null instead of an item.
 */
package media.picker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.database.Cursor;
import android.net.Uri;

import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType;

import java.io.File;
import java.util.Objects;

import ConstructorHelper.StringUtils2;
import app.model.MediaModels.MediaItem;

public final class MediaQueryHelper {
    public static final MediaItemFactory companion = new MediaItemFactory(null);

    /**
     * Name of the cursor column holding the album name, shared by every fromCursor call.
     */
    public static String albumNameColumn;

    public static final class MediaItemFactory {
        private MediaItemFactory() {
        }

        public static MediaItem fromCursor(Cursor cursor, MediaType type) {
            try {
                String str = MediaQueryHelper.albumNameColumn;

                // The throw null stops the method from continuing without a column name; the
                // NullPointerException it raises is caught below, and null is returned.
                if (str == null) {
                    StringUtils2.throwUninitializedPropertyAccess("albumName");
                    throw null;
                }

                String string = cursor.getString(cursor.getColumnIndex(str));
                String albumId = cursor.getString(cursor.getColumnIndex("bucket_id"));

                int columnIndex = cursor.getColumnIndex("_id");
                Long id;
                // A null _id stays null here and is stored as 0 when the item is built.
                if (cursor.isNull(columnIndex)) {
                    id = null;
                } else {
                    id = Long.valueOf(cursor.getLong(columnIndex));
                }

                String filePath = cursor.getString(cursor.getColumnIndex("_data"));

                // A null _data path makes new File throw, so the whole row yields null.
                Uri uri = Uri.fromFile(new File(filePath));

                long dateModified = cursor.getLong(cursor.getColumnIndex("date_added"));
                String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));

                long duration = 0L;
                // Duration is read only for VIDEO or ALL queries. Any exception here leaves it at
                // 0 without dropping the row.
                try {
                    if ((type == MediaType.VIDEO) || (type == MediaType.ALL)) {

                        int durationColumn = cursor.getColumnIndex("duration");
                        Long duration_;
                        if (cursor.isNull(durationColumn)) {
                            duration_ = null;
                        } else {
                            duration_ = Long.valueOf(cursor.getLong(durationColumn));

                        }
                        duration = duration_ != null ? duration_ : 0L;
                    }
                } catch (Exception unused) {
                }
                // An empty or null album name falls back to the parent directory's name, e.g.
                // /sdcard/DCIM/Camera/a.jpg gives Camera, or to "-" when there is no parent.
                if (string == null || string.length() == 0) {
                    File parentFile = new File(filePath).getParentFile();
                    if (parentFile == null || (string = parentFile.getName()) == null) {
                        string = "-";
                    }
                }

                // A null albumId, filePath or mimeType throws here and the catch returns null,
                // while a null id becomes 0.
                return new MediaItem(Objects.requireNonNull(albumId),
                        id != null ? id : 0L,
                        string,
                        Objects.requireNonNull(filePath),
                        uri, Objects.requireNonNull(mimeType),
                        dateModified, duration
                );
            } catch (Exception unused) {
                return null;
            }
        }

        /**
         * Used to create the companion instance; the marker argument is ignored.
         */
        public MediaItemFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
