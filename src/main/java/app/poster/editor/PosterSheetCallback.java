/*
 * Bottom sheet callback for the poster editor: when the sheet's state changes and the editor's own
 * sheet behavior reports hidden, the preview returns to the editor's default scale; sliding does
 * nothing.
 */
package app.poster.editor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class PosterSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PosterEditorActivity editor;

    public PosterSheetCallback(PosterEditorActivity editor) {
        this.editor = editor;
    }

    /**
     * Empty, so the preview scale changes only on state changes, not while the sheet is dragged.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The check reads the state from the editor's behavior instead of newState.
        PosterEditorActivity editor = this.editor;
        // Once the sheet is hidden, go back to the default preview scale
        if (editor.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_HIDDEN) {
            editor.setPreviewScale(editor.defaultScale, false);
        }
    }
}
