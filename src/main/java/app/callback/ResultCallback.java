package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;

import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.ve.activity.MusicPickActivity;

import app.audio.MusicEditorController;
import app.editor.MusicPickCallback;
import app.editor.dialogs.MusicTrimDialog;

/**
 * Results of the screens' launches, by kind: 18 is an audio picked in the system's music picker
 * from MusicPickActivity; its file is looked up in the media store and opened in the trim dialog,
 * whose choice is handed back with the pick intent.
 */
public final class ResultCallback implements app.download4.ResultCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResultCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept2(Object obj) {
        if (kind != 18) {
            return;
        }
        MusicPickActivity activity = (MusicPickActivity) target;
        ActivityResult result = (ActivityResult) obj;
        Intent data = result.getData();
        // A cancelled pick, or one without an audio, changes nothing.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        AudioFile audioFile = queryAudio(activity, data.getData());
        if (audioFile == null || audioFile.path == null) {
            return;
        }
        MusicEditorController controller = (MusicEditorController) activity.musicEditorController.getValue();
        new MusicTrimDialog(activity, controller, audioFile,
                new MusicPickCallback(audioFile, activity, (Intent) extra)).show();
    }

    /** The picked audio's file, title and length from the media store, or null when it has none. */
    private static AudioFile queryAudio(Activity activity, Uri uri) {
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED};
        try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            AudioFile file = new AudioFile();
            file.id = cursor.getLong(0);
            file.path = cursor.getString(1);
            file.name = cursor.getString(2);
            file.duration = cursor.getLong(3);
            file.size = cursor.getLong(4);
            file.date = cursor.getLong(5);
            return file;
        }
    }
}
