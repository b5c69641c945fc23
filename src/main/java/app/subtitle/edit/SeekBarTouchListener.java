/*
 * Keeps the collage panel's progress and selection in step with the timeline scroll view. Dragging
 * only updates the display. Lifting the finger also resets the view's force and seeks the player.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.widgets.IViewTouchListener;

public class SeekBarTouchListener implements IViewTouchListener {
    public final CollageEditFragment panel;

    public SeekBarTouchListener(CollageEditFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public final void onActionDown() {
    }

    @Override
    public final void onActionMove() {
        CollageEditFragment fragment = panel;
        int progress = fragment.timelineScrollView.getProgress();
        // Keep the position within [0, duration]
        int limited = Math.min(fragment.editorHandler.getDuration(), progress);
        // With a duration of 5000, a progress of 6200 becomes 5000 and -30 becomes 0.
        int clampedPosition = Math.max(0, limited);
        fragment.updateProgress(clampedPosition, false);
        fragment.updateSelection(clampedPosition);
    }

    @Override
    public final void onActionUp() {
        CollageEditFragment fragment = panel;
        // Reset before the progress is read, so the position used is the one after the reset.
        fragment.timelineScrollView.resetForce();
        int progress = fragment.timelineScrollView.getProgress();
        int limited = Math.min(fragment.editorHandler.getDuration(), progress);
        int clampedPosition = Math.max(0, limited);
        fragment.editorHandler.seekTo(clampedPosition); // the player follows even a first drag, which the scroll listener ignores
        fragment.updateProgress(clampedPosition, false);
        fragment.updateSelection(clampedPosition);
    }
}
