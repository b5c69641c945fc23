/*
 * Handles the result of an album picker: when it reports RESULT_OK and carries a non-empty
 * "album_result" string list, the first path in that list is passed to the editor activity's
 * applyImagePath.
 */
package app.poster.editor;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.download4.ResultCallback;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.util.ArrayList;

public final class AlbumResultCallback implements ResultCallback {
    public final PosterEditorActivity activity;

    public AlbumResultCallback(PosterEditorActivity posterEditorActivity) {
        this.activity = posterEditorActivity;
    }

    @Override
    public final void accept2(Object obj) {
        Intent data;
        ArrayList<String> stringArrayListExtra;
        ActivityResult activityResult = (ActivityResult) obj;
        // Throws NullPointerException if the result object is null, before any field is read.
        activityResult.getClass();
        // -1 is Activity.RESULT_OK. A cancelled result, a missing Intent, a missing extra or an
        // empty list leaves the activity unchanged.
        if (activityResult.getResultCode() == -1 && (data = activityResult.getData()) != null && (stringArrayListExtra = data.getStringArrayListExtra("album_result")) != null && stringArrayListExtra.size() > 0) {
            Object obj2 = stringArrayListExtra.get(0);
            obj2.getClass();
            this.activity.applyImagePath((String) obj2);
        }
    }
}
