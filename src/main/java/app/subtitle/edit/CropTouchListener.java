/*
 * Keeps the panel's requestTrim item in step with the crop view. Touching pauses playback, and
 * moving copies the crop rectangle into the item and leaves caption edit mode. Releasing does the
 * same, then reselects the item and reloads the adapter.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.adapter.MOAdapter;
import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.maker.publik.model.MOInfo;

public class CropTouchListener
implements CropView.ITouchListener {
    public final EditorPanel host;

    public CropTouchListener(EditorPanel editorPanel) {
        this.host = editorPanel;
    }

    @Override
    public final void onMove() {
        EditorPanel panel = this.host;
        MOInfo info = panel.requestTrim;
        if (info != null) {
            info.setShowRectF(panel.cropView.getCropF());
            panel.requestTrim.getObject().quitEditCaptionMode(true);
        }
    }

    @Override
    public final void onTouchDown() {
        EditorPanel panel = this.host;
        if (panel.player.isPlaying()) {
            panel.player.pause();
        }
    }

    @Override
    public final void onTouchUp() {
        EditorPanel panel = this.host;
        MOInfo info = panel.requestTrim;
        // Nothing happens without a target item; on release the adapter is reloaded from itemList
        // with its current checked position kept.
        if (info != null) {
            info.setShowRectF(panel.cropView.getCropF());
            panel.requestTrim.getObject().quitEditCaptionMode(true);
            panel.selectItem(panel.requestTrim);
            MOAdapter adapter = panel.checkedPosition;
            adapter.addAll(panel.itemList, adapter.getChecked());
        }
    }
}
