/*
 * Runs a deferred UI update chosen by an integer type. Type 5 scrolls a video editor's timeline
 * horizontally to the stored value. Any other type sets a filter fragment's strength bar progress
 * to that value.
 */
package app.accessibility;

import app.subtitle.edit.LookupFilterFragment;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ve.activity.VideoEditActivity;

public final class DispatchRunnable implements Runnable {

    public final int type;

    public final Object target;
    public final int value;


    public DispatchRunnable(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // The target is cast according to type, so a target of the wrong class for its type throws
        // ClassCastException when run.
        switch (type) {
            case 5:
                ((VideoEditActivity) target).getPreviewHolder().hsvTimeline.scrollTo(value, 0);
                return;
            // Every other type (7) sets the strength bar of the filter panel.
            default:
                {
                    RangeSeekBar strengthBar = ((LookupFilterFragment) target).strengthBar;
                    strengthBar.setProgress(value);
                    return;
                }
        }
    }

}
