/*
 * Routes a click on the crop screen by the action number fixed at construction. Action 0 flips the
 * preview between playing and paused according to the play button's current state, and every other
 * number hands the clicked view to the activity's clickView.
 */
package app.editor.callbacks;

import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

/**
 * Click listener for the crop screen: action 0 toggles playback, every other
 * action is passed on to the activity's clickView.
 */
public final class CropClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener instance. Values 1 to 5 and anything outside 0 to 5 all take the
     * same clickView path.
     */
    public final int actionId;
    public final CropActivity cropActivity;

    public CropClickListener(CropActivity activity,int i) {
        actionId =i;
        cropActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                // Whether the preview is playing picks the direction: playing pauses, paused plays.
                if (cropActivity.getBinding().btnPlay.isPlaying()) {
                    cropActivity.pausePreview();
                } else {
                    cropActivity.startPreview();
                }
                return;
            }
            case 1: {
                // getClass() throws NullPointerException for a null view, so clickView is only
                // reached with a non-null v. The same call comes before every clickView below.
                v.getClass();
                cropActivity.clickView(v);
                return;
            }
            case 2: {
                v.getClass();
                cropActivity.clickView(v);
                return;
            }
            case 3: {
                v.getClass();
                cropActivity.clickView(v);
                return;
            }
            case 4: {
                v.getClass();
                cropActivity.clickView(v);
                return;
            }
            case 5: {
                v.getClass();
                cropActivity.clickView(v);
                return;
            }
            default: {
                v.getClass();
                cropActivity.clickView(v);
            }
        }
    }
}
