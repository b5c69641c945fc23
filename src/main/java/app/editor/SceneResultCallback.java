package app.editor;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.callback2.FunctionProvider;

import com.core.models.MediaObject;
import com.core.models.Scene;

import java.util.ArrayList;

/**
 * Reads an {@link ActivityResult} and passes the value taken from it to {@link #callback}.
 */
public final class SceneResultCallback implements app.download4.ResultCallback {

    /** Selects which result handler runs. */
    public final int type;

    /** Receives the value taken from the result. */
    public final app.callback2.OneArgFunction callback;

    public SceneResultCallback(int type, app.callback2.OneArgFunction callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void accept2(Object result) {
        // The result is always cast to ActivityResult, so any other object throws
        // ClassCastException. Type 0 reads a Scene, type 1 reads a boolean flag, type 3 passes the
        // intent, and every other type reads an album list.
        switch (type) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                // Types 0 and default ignore any result code other than RESULT_OK, and the
                // callback is not invoked.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Scene scene = data.getParcelableExtra("intent_extra_scene");
                        if (scene != null) {
                            // Only the first media item of the scene is passed on. A null first
                            // item skips the callback.
                            MediaObject media = scene.getAllMedia().get(0);
                            if (media != null) {
                                callback.invoke(media);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // Unlike the other types, this ignores the result code and always invokes the
                // callback. Missing data or a missing extra gives false.
                callback.invoke(data != null && data.getBooleanExtra("gth", false));
                break;
            }
            case 3: {
                // The returned intent itself, for a screen that hands its result over in extras
                // (the scene sort screen).
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
                    callback.invoke(data);
                }
                break;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ArrayList<String> stringArrayList = data.getStringArrayListExtra("album_result");
                        // A missing list still invokes the callback, with a MediaObject built from
                        // null. An empty list makes get(0) throw IndexOutOfBoundsException.
                        callback.invoke(new MediaObject(stringArrayList != null ? stringArrayList.get(0) : null));
                    }
                }
                break;
            }
        }
    }
}
