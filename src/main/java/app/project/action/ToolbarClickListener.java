/*
 * Handles taps on the project screen's controls by forwarding each one to the
 * VideoProjectActivity. The action is fixed by the state given at construction: go back, open the
 * image picker, turn selection mode on or off, or show the delete dialog.
 */
package app.project.action;

import android.view.View;

import com.dralatro.ui.screen.video.project.VideoProjectActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import app.dispatch3.DispatchTask;

public final class ToolbarClickListener implements View.OnClickListener {
    // 0: back, 1: pick media, 2/3: enter/leave selection mode, other: delete selected
    public final int state;
    public final VideoProjectActivity activity;

    /**
     * The state is fixed here, so each instance serves a single control.
     */
    public ToolbarClickListener(VideoProjectActivity videoProjectActivity, int state) {
        this.state = state;
        this.activity = videoProjectActivity;
    }

    @Override
    public final void onClick(View view) {
        int state = this.state;

        VideoProjectActivity videoProjectActivity = this.activity;
        switch (state) {
            case 0: {
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                videoProjectActivity.onBackPressed();
                return;
            }
            case 1: {
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                // The picker's result goes to a DispatchTask wrapping a ProjectUpdateAction for
                // the same activity.
                SelectMediaActivity.Launcher.launchImagePicker(videoProjectActivity, new DispatchTask(16, videoProjectActivity, new ProjectUpdateAction(videoProjectActivity, 1)));
                return;
            }
            case 2: {
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                videoProjectActivity.setSelectionMode(true);
                return;
            }
            case 3: {
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                videoProjectActivity.setSelectionMode(false);
                return;
            }
            default: {
                int defaultMode = VideoProjectActivity.DEFAULT_MODE;
                // Passes false, unlike the single-project delete option, which marks one record
                // and passes true.
                videoProjectActivity.showDeleteDialog(false);
                return;
            }
        }
    }
}
