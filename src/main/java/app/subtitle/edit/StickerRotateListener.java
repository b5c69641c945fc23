/*
 * Keeps the StickerEditFragment's sticker data in step with a SinglePointRotate view. Deleting a
 * sticker removes its data by id and its view from the container. It then returns the editor to
 * add mode, with the add layout and title bar shown. Rotating or resizing copies the view's angle
 * and disf into the matching StickerInfo and marks the editor as having unsaved changes.
 */
package app.subtitle.edit;

import android.view.View;

import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.ui.SinglePointRotate;

/** Rotate/delete callbacks for the sticker editor. */
public final class StickerRotateListener implements SinglePointRotate.ViewListener {

    public final StickerEditFragment editor;

    public StickerRotateListener(StickerEditFragment f) { this.editor = f; }

    /**
     * 删除当前的自定义view
     */
    @Override
    public void onDelete(SinglePointRotate sticker) {
        int id = sticker.getId();
        StickerEditFragment.Companion COMPANION = StickerEditFragment.Companion;
        StickerEditFragment editor = this.editor;
        editor.removeSticker(id);
        editor.stickerContainer.removeView(sticker);
        if (editor.subtitleAddLayout.getVisibility() != View.VISIBLE) {
            try { editor.subtitleAddLayout.setVisibility(View.VISIBLE); } catch (Exception ignored) {}
        }
        if (editor.mBarCallBack != null) {
            editor.mBarCallBack.onTitleBar(true);
        }
        editor.editing = false;
        editor.resetToAddMode();
    }

    @Override
    public void onRectChanged(SinglePointRotate sticker) {
        StickerEditFragment editor = this.editor;
        // Changes are ignored once back has been pressed, and the bounds check skips ids with no
        // entry in list1.
        if (!editor.backPressed) {
            int index = editor.indexOfId(sticker.getId());
            if (index >= 0 && index < editor.list1.size()) {
                StickerInfo stickerInfo = (StickerInfo) editor.list1.get(index);
                stickerInfo.setRotateAngle(sticker.getRotateAngle());
                stickerInfo.setDisf(sticker.getDisf());
                editor.hasUnsavedChanges = true;
            }
        }
    }
}
