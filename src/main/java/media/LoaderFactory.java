/*
 * Runs one media store query through a CursorLoader and turns its rows into folder groups.
 * onCreateLoader builds the query, the loader manager then calls onLoadFinished with the cursor,
 * and that method reads each row into an AudioFile, files it under its parent directory and passes
 * the folders, in first-seen order, to the callback.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.loader.MusicLoadCallback;
import folders.FolderItem;

/**
 * Loader callbacks of the audio picker: reads the device's audio files (type 2) from the media
 * store, newest first, groups them by the folder they lie in and hands the folders to the
 * callback.
 */
public final class LoaderFactory implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The column order fixes the indexes onLoadFinished reads: 0 id, 1 path, 2 title, 3 duration,
     * 4 size, 5 date added.
     */
    private static final String[] COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED};

    public final Context context;
    public final MusicLoadCallback callback;
    public final int type;

    public LoaderFactory(Context context, MusicLoadCallback callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only rows with a size above zero are queried, with no selection arguments, sorted by
        // date added descending.
        return new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                MediaStore.Audio.Media.SIZE + " > 0", null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A LinkedHashMap keeps folders in the order their first file appears, so with rows newest
        // first the folder of the newest file comes first.
        LinkedHashMap<String, FolderItem> folders = new LinkedHashMap<>();
        // A null or empty cursor skips the loop, and the callback still gets an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AudioFile file = new AudioFile();
                file.id = cursor.getLong(0);
                file.path = cursor.getString(1);
                file.name = cursor.getString(2);
                file.duration = cursor.getLong(3);
                file.size = cursor.getLong(4);
                file.date = cursor.getLong(5);
                // Rows without a path are dropped; continue in a do-while still evaluates
                // moveToNext, so the loop goes on to the next row.
                if (file.path == null) {
                    continue;
                }
                File parent = new File(file.path).getParentFile();
                // Keying by the parent's absolute path keeps two same-named folders in different
                // places apart; a path with no parent goes under the empty key with an empty name.
                String dir = parent != null ? parent.getAbsolutePath() : "";
                FolderItem folder = folders.get(dir);
                if (folder == null) {
                    folder = new FolderItem(parent != null ? parent.getName() : "");
                    folders.put(dir, folder);
                }
                folder.files.add(file);
            } while (cursor.moveToNext());
        }
        // The callback gets a new list of the map's values, once for each finished load.
        callback.loadMusicList(new ArrayList<>(folders.values()));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
