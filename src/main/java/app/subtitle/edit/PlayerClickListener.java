/*
 * Handles clicks for one of five actions on a background editor, chosen by the action id fixed at
 * construction. Action 0 shows the drag view. Action 1 applies the selected background mode to the
 * current scene, clears the values that belong to the other modes, and confirms through the video
 * editor. Actions 2 and 3 pause playback and open menus 1 and 2. Any other id pauses playback and
 * opens menu 3.
 */
package app.subtitle.edit;

import android.view.View;

import app.editor.SceneBackgroundUpdater;
import com.core.models.Scene;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.IVideoMusicEditor;

public final class PlayerClickListener implements View.OnClickListener {
    public final BackgroundFragment controller;

    /**
     * Selects the switch branch in onClick: 0, 1, 2 and 3 have their own branches, and any other
     * value uses the default branch.
     */
    public final int actionId;

    public PlayerClickListener(BackgroundFragment controller, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v){
        int idx = this.actionId;
        BackgroundFragment host = this.controller;
        switch(idx){
            case 1:{
                // Read the newly chosen mode, which thumbnailCache also takes on below. The apply
                // step uses this new mode.
                int ratio = host.mode;
                if (host.bgMusic != null) {
                    // Angle and display rect are pushed to the text request only when an updater
                    // exists. The angle is truncated to an int first.
                    host.requestText.setAngle((int) host.angle);
                    host.requestText.setMediaShowRectF(host.mediaShowRectF);
                    // Apply the currently active background mode to the selected scene
                    if (ratio == 1) {
                        Scene mediaInfo = host.scene;
                        if (mediaInfo != null) {
                            SceneBackgroundUpdater updater = host.bgMusic;
                            updater.applySceneBackgroundColor(host.sceneIndex,
                                    mediaInfo, host.backgroundColor, host.exportDialog.isChecked());
                        }
                    } else if (ratio == 2) {
                    } else if (ratio == 3) {
                        Scene mediaInfo = host.scene;
                        if (mediaInfo != null) {
                            SceneBackgroundUpdater updater = host.bgMusic;
                            updater.applySceneBackgroundBlur(host.sceneIndex,
                                    mediaInfo, host.paramData, host.exportDialog.isChecked());
                        }
                    }
                }
                // Reset the values of the modes that were not chosen
                int position = host.mode;
                // Runs even without an updater. Mode 1 keeps color and drag view, mode 2 clears
                // all three other groups except alpha, and mode 3 keeps the blur parameter. An
                // unrecognised mode clears nothing.
                if (position == 1) {
                        host.alpha = 0;
                        host.paramData = 0f;
                    } else if (position == 2) {
                    host.backgroundColor = -2; host.dragView = -1; host.paramData = 0f;
                    } else if (position == 3) {
                    host.backgroundColor = -2; host.dragView = -1; host.alpha = 0;
                }
                // Set after the reset, so the stored mode always matches the values that were
                // kept.
                host.thumbnailCache = position;
                host.refreshPreview();
                IVideoMusicEditor bl=host.videoEditor;
                // Confirmation is sent whether or not a background was applied.
                bl.onSure();
                break;

            }
            case 3:{
                IPlayer pl=host.videoEditor;
                pl.pause();
                host.onMenuSelected(2);
                // Here splashData is cleared after the menu switch, while the default branch
                // clears it before.
                host.splashData=false;
                break;

            }
            case 2:{
                IPlayer pl=host.videoEditor;
                pl.pause();
                host.onMenuSelected(1);
                break;

            }
            case 0:{
                host.showDragView();
                break;

            }
            // Any id outside 0 to 3 lands here. For example, 4 opens menu 3.
            default:{
                IPlayer pl=host.videoEditor;
                pl.pause();
                host.splashData=false;
                host.onMenuSelected(3);
                break;

            }
        }
    }
}
