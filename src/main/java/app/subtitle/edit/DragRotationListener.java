/*
 * Copies a DragView's rotation and scale into the shared WatermarkFragment state whenever the
 * view's rect or zoom changes. It then turns both values into 0–100 seek bar progress. The two
 * callbacks run the same update, and onTouchUp does nothing.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.ui.DragView;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

/**
 * Keeps the WatermarkFragment's angle, scale and both seek bars in step with the DragView.
 */
public final class DragRotationListener implements DragView.OnTouchListener {
    public final WatermarkFragment state;

    public DragRotationListener(WatermarkFragment rotateEditor) {
        this.state = rotateEditor;
    }

    @Override // com.dralatro.maker.publik.ui.DragView.OnTouchListener
    public final void onRectChange(DragView dragView) {
        // Java's % keeps the sign of the dividend, so the abs folds any angle into 0–359: -450
        // gives -90 and then 90, while 730 gives 10.
        int abs = Math.abs(dragView.getRotateAngle() % 360);
        WatermarkFragment rotateEditor = this.state;
        rotateEditor.angle = abs;
        rotateEditor.disf = dragView.getDisf();
        RangeSeekBar rotateSeekBar = rotateEditor.angleSeekBar;
        // Maps degrees onto percent: 90 gives 90/360*100 = 25, and the int cast truncates, so 359
        // gives 99.
        rotateSeekBar.setProgress(Math.abs((int) (rotateEditor.angle / 360.0F * 100.0F)));
        RangeSeekBar zoomSeekBar = rotateEditor.sizeSeekBar;
        // Places the scale within minDisf plus disfRange: with minDisf 0.5, disfRange 2 and disf
        // 1.5, progress is 50. Nothing clamps it, so a disf below minDisf gives a negative value.
        zoomSeekBar.setProgress((int) ((rotateEditor.disf - rotateEditor.minDisf)
                / rotateEditor.disfRange * 100.0F));
    }

    @Override // com.dralatro.maker.publik.ui.DragView.OnTouchListener
    public final void onTouchUp(DragView dragView) {
    }

    @Override // com.dralatro.maker.publik.ui.DragView.OnTouchListener
    public final void onZoomChange() {
        WatermarkFragment rotateEditor = this.state;
        DragView dragView = rotateEditor.dragView;
        // This callback takes no view argument, so it reads the fragment's own dragView instead.
        rotateEditor.angle = Math.abs(dragView.getRotateAngle() % 360);
        DragView dragView2 = rotateEditor.dragView;
        rotateEditor.disf = dragView2.getDisf();
        RangeSeekBar rotateSeekBar = rotateEditor.angleSeekBar;
        rotateSeekBar.setProgress(Math.abs((int) (rotateEditor.angle / 360.0F * 100.0F)));
        RangeSeekBar zoomSeekBar = rotateEditor.sizeSeekBar;
        zoomSeekBar.setProgress((int) ((rotateEditor.disf - rotateEditor.minDisf)
                / rotateEditor.disfRange * 100.0F));
    }
}
