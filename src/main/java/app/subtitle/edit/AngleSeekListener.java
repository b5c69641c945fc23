/*
 * Converts a range seek bar's lower value into a whole-degree angle. It stores the angle on the
 * editor after every change, but rotates the editor's drag view only when the user moved the bar.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.maker.publik.ui.DragView;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;


public final class AngleSeekListener implements OnRangeChangedListener {
    public final WatermarkFragment editor;

    public AngleSeekListener(WatermarkFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float min, float max, boolean fromUser) {
        // Scales the lower thumb against the bar maximum to the 0–360 range and truncates the
        // result; for example, min 50 with max 100 gives 50 / 100 * 360 = 180.
        int value = (int) (min / (rangeSeekBar.getMax() + 0.0f) * 360);
        editor.angle = value;
        if (fromUser) {
            DragView dragView = editor.dragView;
            if (dragView != null) {
                dragView.setAngle(value);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean fromUser) {
        // No tracking setup needed.
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean fromUser) {
        // No tracking teardown needed.
    }
}
