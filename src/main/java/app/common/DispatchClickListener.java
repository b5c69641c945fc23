/*
 * When a dialog button is clicked, deletes the chosen scene. It then clears the selection and
 * thumbnail highlight, shows the add bar, commits the scene list, reloads and returns to the main
 * menu.
 */
package app.common;

import android.content.DialogInterface;
import android.view.View;

import com.dralatro.ve.activity.VideoEditActivity;

/**
 * The video editor's confirm buttons, by action: 7 removes the selected scene and goes back to
 * the main menu.
 */
public final class DispatchClickListener implements DialogInterface.OnClickListener {
    public final VideoEditActivity activity;
    public final int action;

    public DispatchClickListener(VideoEditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != 7) {
            return;
        }
        VideoEditActivity activity = this.activity;
        int index = activity.selectedSceneIndex;
        // An out-of-range index, such as -1 when nothing is selected, makes the click do nothing,
        // so remove never throws.
        if (index < 0 || index >= activity.scenes.size()) {
            return;
        }
        activity.scenes.remove(index);
        // After removal the old index names another scene: removing 2 of 5 shifts the former scene
        // 3 into slot 2.
        activity.selectedSceneIndex = -1;
        activity.getPreviewHolder().thumbnail.setIndex(-1);
        View bottomMenu = activity.getPreviewHolder().llAdd;
        bottomMenu.setVisibility(View.VISIBLE);
        activity.commitScenes();
        activity.reload(false);
        activity.showMainMenu();
    }
}
