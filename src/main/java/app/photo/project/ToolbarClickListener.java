/*
 * Handles two toolbar clicks on the photo project screen, choosing by actionId: 0 runs the
 * activity's back handling and any other value shows the aspect ratio bottom sheet under the tag
 * "BCBottomSheet".
 */
package app.photo.project;

import android.view.View;

import app.callback.ActivityRefreshTask;

import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;

import ui.aspect.AspectRatioBottomSheet;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * 0 means back; any other value opens the sheet.
     */
    public final int actionId;
    public final PhotoProjectActivity activity;

    public ToolbarClickListener(PhotoProjectActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // actionId 0 navigates back, any other value opens the bottom sheet
        int actionId = this.actionId;
        PhotoProjectActivity activity = this.activity;
        switch (actionId) {
            case 0:
                {
                    int defaultMode = PhotoProjectActivity.defaultMode;
                    activity.onBackPressed();
                    return;
                }
            default:
                {
                    int defaultMode = PhotoProjectActivity.defaultMode;
                    // The sheet gets an ActivityRefreshTask built with the activity and the
                    // argument 2, and it is shown through the activity's support fragment manager.
                    new AspectRatioBottomSheet(new ActivityRefreshTask(activity,
                            2))
                            .show(activity.getSupportFragmentManager(),
                            "BCBottomSheet");
                    return;
                }
        }
    }
}
