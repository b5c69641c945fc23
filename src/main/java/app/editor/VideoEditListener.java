/*
 * Applies a seek bar's alpha to media of the editor's scenes and pauses playback first on every
 * callback. A finished change sets alpha on every scene's media or only on the selected scene,
 * then restores playback and rebuilds the editor views. Drag start and stop update just the first
 * media of the current scene.
 */
package app.editor;

import app.subtitle.edit.ProgressListener;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;

/**
 * Applies alpha changes from the editor's seek bar to the scenes of a {@link VideoEditActivity}.
 */
public final class VideoEditListener implements ProgressListener {

    public final VideoEditActivity activity;

    public VideoEditListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(float alpha, boolean applyToAll) {
        activity.pause();
        // Null entries in a scene's media list are skipped in both branches.
        if (applyToAll) {
            for (int i = 0; i < activity.getSceneList2().size(); i++) {
                for (MediaObject o : activity.getSceneList2().get(i).getAllMedia()) {
                    if (o != null) {
                        o.setAlpha(alpha);
                    }
                }
            }
        } else {
            // selectedSceneIndex must be a valid index into getSceneList2(), otherwise get throws.
            Scene scene = activity.getSceneList2().get(activity.selectedSceneIndex);
            scene.getClass();
            for (MediaObject o : scene.getAllMedia()) {
                if (o != null) {
                    o.setAlpha(alpha);
                }
            }
        }
        activity.restorePlayback();
        activity.initEditorViews();
    }

    @Override
    public void onStartTracking(float alpha) {
        activity.pause();
        Scene currentScene = activity.currentScene;
        currentScene.getClass();
        // Only the first media item changes while dragging, and the views are not rebuilt until
        // onStopTracking.
        currentScene.getAllMedia().get(0).setAlpha(alpha);
    }

    @Override
    public void onStopTracking(float alpha) {
        activity.pause();
        Scene currentScene = activity.currentScene;
        currentScene.getClass();
        currentScene.getAllMedia().get(0).setAlpha(alpha);
        activity.initEditorViews();
    }
}
