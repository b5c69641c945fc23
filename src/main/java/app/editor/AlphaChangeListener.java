package app.editor;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.ProgressListener;

/**
 * The alpha panel of the selected scene: a drag shows the alpha on the scene's media at once; a
 * confirm keeps it (on every scene when isUser, the panel's "apply to all") and a back puts the
 * given alpha back; both go back to the main menu.
 */
public final class AlphaChangeListener implements ProgressListener {
    public final VideoEditActivity activity;

    public AlphaChangeListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTracking(float progress) {
        activity.pause();
        setAlpha(activity.currentScene, progress);
        activity.getPreviewHolder().epvPreview.edThumbnail();
    }

    @Override
    public void onProgressChanged(float progress, boolean isUser) {
        if (isUser) {
            for (Scene scene : activity.scenes) {
                setAlpha(scene, progress);
            }
        } else {
            setAlpha(activity.currentScene, progress);
        }
        activity.reload(false);
        activity.initEditorViews();
    }

    @Override
    public void onStopTracking(float progress) {
        setAlpha(activity.currentScene, progress);
        activity.getPreviewHolder().epvPreview.edThumbnail();
        activity.initEditorViews();
    }

    private static void setAlpha(Scene scene, float alpha) {
        if (scene == null) {
            return;
        }
        for (MediaObject media : scene.getAllMedia()) {
            media.setAlpha(alpha);
        }
    }
}
