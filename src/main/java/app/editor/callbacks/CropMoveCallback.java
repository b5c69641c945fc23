/*
 * Reacts to crop view events for the crop screen. A move enables the activity's menu once the crop
 * no longer matches the full media size, and a play-state event switches the preview between
 * paused and playing.
 */
package app.editor.callbacks;

import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

import imagecrop.CropListener;

public final class CropMoveCallback implements CropListener {
    public final CropActivity activity;

    public CropMoveCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove() {
        // This only acts while the menu is disabled, and nothing here disables it again. Both crop
        // dimensions must exactly equal the media size to count as uncropped. For example, a
        // 1080x1920 crop on 1080x1920 media returns early.
        if (!activity.getBinding().flipVerticalMenu.isClickable()) {
            float croppedWidth = activity.getBinding().cvVideoCrop.getCrop().width();
            if (croppedWidth == activity.mMedia.getWidth()) {
                float croppedHeight = activity.getBinding().cvVideoCrop.getCrop().height();
                if (croppedHeight == activity.mMedia.getHeight()) {
                    return;
                }
            }
            activity.setMenuClickable(true);
        }
    }

    @Override
    public void onPlayState() {
        if (activity.getBinding().btnPlay.isPlaying()) {
            activity.pausePreview();
        } else {
            activity.startPreview();
        }
    }
}
