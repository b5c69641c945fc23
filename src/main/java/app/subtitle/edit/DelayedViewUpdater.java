/*
 * Runnable that performs one of three deferred updates on a BeautyFragment, chosen by actionType
 * when run: unchecking the apply-all box, sending the built beauty settings to the backup
 * listener, or syncing the degree bar with the beauty level.
 */
package app.subtitle.edit;

import android.widget.CompoundButton;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

/** Runnables of BeautyFragment, chosen by actionType. */
public final class DelayedViewUpdater implements Runnable {

    public final int actionType;

    public final BeautyFragment controller;

    public DelayedViewUpdater(BeautyFragment controller, int actionType) {
        this.actionType = actionType;
        this.controller = controller;
    }

    @Override public final void run() {
        switch (actionType) {
            case 1: {
                if (controller.applyAllBox != null) {
                    controller.applyAllBox.setChecked(false);
                }
                return;
            }
            case 0: {
                SkinBeautyListener l = controller.backup;
                if (l != null) {
                    l.onBeautyApplied(controller.buildBeauty());
                }
                return;
            }
            default: {
                // Any actionType other than 0 or 1 lands here, and the bar position is beautyLevel
                // scaled by the bar's max, so a level of 0.5 with max 100 gives progress 50.
                if (controller.degreeBar != null) {
                    controller.degreeBar.setProgress((int)(controller.beautyLevel * controller.degreeBar.getMax()));
                }
                return;
            }
        }
    }
}
