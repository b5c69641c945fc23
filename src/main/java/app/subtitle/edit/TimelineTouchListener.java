/*
 * Keeps GraffitiFragment's playhead in step with touches on its timeline scroller. A down event
 * reveals the hidden time layout at the editor's current position. Move and up events read the
 * scroller's progress, seek the editor there and refresh the progress display and selection; up
 * first calls resetForce on the scroller.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.widgets.IViewTouchListener;

public final class TimelineTouchListener
implements IViewTouchListener {
    public final GraffitiFragment panel;

    public TimelineTouchListener(GraffitiFragment graffitiFragment) {
        this.panel = graffitiFragment;
    }

    @Override
    public final void onActionDown() {
        GraffitiFragment object = this.panel;
        object.timeLayout.getClass();
        // Acts only while the layout is invisible (View.INVISIBLE is 4), so a down event while it
        // is showing does nothing.
        if (object.timeLayout.getVisibility() == 4) {
            object.editorHandler.getClass();
            int n = object.editorHandler.getCurrentPosition();
            object.editorHandler.getClass();
            // The position is clamped into [0, duration]; e.g. 12000 with a duration of 10000
            // becomes 10000, and a negative value becomes 0.
            int n2 = Math.max(0, Math.min(object.editorHandler.getDuration(), n));
            object.setProgressTextImp(n2);
            object.timeLayout.getClass();
            try {
                object.timeLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // failures while showing the view are ignored
            }
            // This still runs if showing the layout threw, so the selection always follows the
            // clamped position.
            object.updateSelection(n2);
        }
    }

    @Override
    public final void onActionMove() {
        GraffitiFragment object = this.panel;
        object.timelineScroll.getClass();
        int n = object.timelineScroll.getProgress();
        object.editorHandler.getClass();
        // The same clamp as on down keeps the seek inside the clip even if the scroller reports a
        // value past its end.
        n = Math.max(0, Math.min(object.editorHandler.getDuration(), n));
        object.editorHandler.seekTo(n);
        object.updateProgress(n, false);
        object.updateSelection(n);
    }

    @Override
    public final void onActionUp() {
        GraffitiFragment object = this.panel;
        object.timelineScroll.getClass();
        object.timelineScroll.resetForce();
        object.timelineScroll.getClass();
        int n = object.timelineScroll.getProgress();
        object.editorHandler.getClass();
        n = Math.max(0, Math.min(object.editorHandler.getDuration(), n));
        object.editorHandler.seekTo(n);
        object.updateProgress(n, false);
        object.updateSelection(n);
    }
}
