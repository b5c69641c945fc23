package app.subtitle.edit;

import com.core.models.FlipType;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.ui.DragView;

/**
 * Bridges {@link DragView} delete / mirror callbacks back into the watermark editor.
 *
 * <p>{@link DragView.onDelListener} fires when the user removes the watermark overlay.
 * {@link DragView.onMirrorListener} fires when the user flips the watermark; we update the
 * underlying {@link CollageInfo}'s flip state.
 */
public final class DragViewListener implements DragView.onDelListener,
        DragView.onMirrorListener {

    public final WatermarkFragment editor;

    public DragViewListener(WatermarkFragment editor) { this.editor = editor; }

    @Override
    public void onDelete(DragView view) {
        // Removing the overlay returns the editor to its add-watermark state.
        editor.resetToAddWatermark();
    }

    @Override
    public void onMirror(DragView view, FlipType mirrorType) {
        // With no watermark yet, the mirror is ignored.
        CollageInfo watermarkInfo = editor.watermarkInfo;
        if (watermarkInfo != null) {
            // The flip is stored on the watermark's media object, not on the DragView.
            watermarkInfo.getMediaObject().setFlipType(mirrorType);
        }
    }
}
