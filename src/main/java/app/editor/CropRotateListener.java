/*
 * Watches the activity's crop view. Each crop move compares the crop rectangle with the full media
 * size and records the first mismatch as a crop change. A tap on the view toggles between play and
 * pause.
 */
package app.editor;

import app.util.KotlinIntrinsics;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.ve.activity.CropRotateMirrorActivity;

/**
 * Reacts to crop moves and taps on the crop view of a {@link CropRotateMirrorActivity}.
 */
public final class CropRotateListener implements CropView.ICropListener {

    public final CropRotateMirrorActivity activity;

    public CropRotateListener(CropRotateMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove() {
        // Once cropChanged is set, later moves are ignored, and nothing in this class clears it.
        if (activity.cropChanged) {
            return;
        }
        float width = activity.getBinding().cvVideoCrop.getCrop().width();
        MediaObject media = activity.media;
        if (media == null) {
            KotlinIntrinsics.throwUninitialized("mMedia");
            throw null;
        }
        // Either side differing marks a change. With media 1920x1080, a crop of 1920x800 passes
        // the width test, fails the height test and reaches markCropChanged. A crop of exactly
        // 1920x1080 returns at the height test.
        if (width == media.getWidth()) {
            float height = activity.getBinding().cvVideoCrop.getCrop().height();
            MediaObject media2 = activity.media;
            if (media2 == null) {
                KotlinIntrinsics.throwUninitialized("mMedia");
                throw null;
            }
            if (height == media2.getHeight()) {
                return;
            }
        }
        // Crop differs from the full media size
        activity.markCropChanged(true);
    }

    @Override
    public void onPlayState() {
        if (activity.isPlaying()) {
            activity.pause();
        } else {
            activity.play();
        }
    }
}
