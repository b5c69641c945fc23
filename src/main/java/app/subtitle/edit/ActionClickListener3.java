/*
 * Handles clicks for one control of the collage editor, with the action number fixed at
 * construction choosing what a click does: jump to either end of the timeline, step left or right,
 * switch between starting a new collage and finishing it, or ask to confirm removing an item.
 */
package app.subtitle.edit;

import android.view.View;

import app.connectivity.UiHelpersKt;
import app.poster.editor.ActionClickListener;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class ActionClickListener3 implements View.OnClickListener {
    public final CollageEditFragment owner;
    /**
     * Selects the branch in onClick; values 0 to 4 have their own cases and any other value opens
     * the removal dialog.
     */
    public final int action;

    public ActionClickListener3(CollageEditFragment owner,int action) {
        this.action = action; this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:{
                if (owner.editorHandler.isPlaying()) {
                    owner.editorHandler.pause();
                }
                // After pausing, the view scrolls to the pixel for 50 ms and the progress is set
                // to the same 50 ms.
                int pos = owner.timeToPixel(50L);
                owner.timelineScrollView.appScrollTo(pos, true);
                owner.updateProgress(50, false);
                break;
            }
            case 1:{
                if (owner.editorHandler.isPlaying()) {
                    owner.editorHandler.pause();
                }
                int pos = owner.timeToPixel(owner.duration);
                owner.timelineScrollView.appScrollTo(pos, true);
                // The scroll goes to the full duration but the progress is set 50 ms short of it,
                // so with a duration of 10000 the view sits at the end while progress reads 9950.
                owner.updateProgress(owner.duration - 50, false);
                break;
            }
            case 2:{
                owner.onLeftClick();
                break;
            }
            case 3:{
                owner.onRightClick();
                break;
            }
            case 4:{
                // The button's current label decides the mode: the add-collage text starts a new
                // edit and the complete text ends one; any other label only pauses the player.
                String label = owner.addItemButton.getText();
                owner.pausePlayer();
                if (label.equals(owner.getString(R.string.add_collage))) {
                    owner.seekAndPlay(0, true);
                    // Clears the current selection and drops any floating drag view, removing it
                    // from its container before recycling it.
                    owner.currentInfo = null;
                    owner.mediaObject = null;
                    owner.selectedId = -1;
                    if (null != owner.dragMediaView) {
                        owner.dragContainer.removeView(owner.dragMediaView);
                        owner.dragMediaView.recycle();
                        owner.dragMediaView = null;
                    }
                    owner.dragging = true;
                    owner.onEditStart();
                }
                else if (label.equals(owner.getString(R.string.complete))) {
                    // When following playback, the empty view is refreshed and play resumes from
                    // the current position; otherwise the preview is ended.
                    if (owner.followPlayback) {
                        owner.updateEmptyView();
                        owner.seekAndPlay(owner.editorHandler.getCurrentPosition(), true);
                    } else {
                        owner.onPreviewEnd();
                    }
                }
                break;
            }
            default:{
                // Confirming runs ActionClickListener with action 12 on the same owner; the cancel
                // button gets no listener.
                UiHelpersKt.showConfirmDialog(owner.requireContext(), R.string.alert, R.string.remove_item, R.string.sure, new ActionClickListener(owner,12), R.string.cancel, null);
                break;
            }
        }
    }
}
