/*
 * Relays skin-beauty events from the editing UI to the owning VideoEditActivity. Applying a beauty
 * setting pauses playback and passes it to the activity's overlayController. Removing one passes
 * it to the same applyFilter call and then closes the current fragment. Toggling only closes the
 * fragment.
 */
package app.editor;

import com.core.models.VisualFilterConfig;
import com.dralatro.ve.activity.VideoEditActivity;

import app.subtitle.edit.CollageFragment;
import app.subtitle.edit.SkinBeautyListener;

public final class SkinBeautyController implements SkinBeautyListener {
    public final VideoEditActivity activity;

    public SkinBeautyController(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

    @Override // app.subtitle.edit.SkinBeautyListener
    public void onBeautyApplied(VisualFilterConfig.SkinBeauty skinBeauty) {
        this.activity.pause();
        CollageFragment couponCallbackService = this.activity.overlayController;
        // getClass() acts as a null check here: a null overlayController throws
        // NullPointerException before applyFilter runs.
        couponCallbackService.getClass();
        couponCallbackService.applyFilter(skinBeauty);
    }

    @Override // app.subtitle.edit.SkinBeautyListener
    public void onBeautyRemoved(VisualFilterConfig.SkinBeauty skinBeauty) {
        skinBeauty.getClass();
        CollageFragment couponCallbackService = this.activity.overlayController;
        couponCallbackService.getClass();
        couponCallbackService.applyFilter(skinBeauty);
        this.activity.closeFragment();
    }

    @Override // app.subtitle.edit.SkinBeautyListener
    public void onBeautyToggled(boolean isApplyToAll, VisualFilterConfig.SkinBeauty skinBeauty) {
        VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
        this.activity.closeFragment();
    }
}
