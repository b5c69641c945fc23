/*
 * Serves as the one-argument callback that ends a SizeFragment edit, choosing by the index fixed
 * at construction between cancelling and confirming the layer held in the fragment's scaleState.
 * Both paths clear scaleState and then hand control back to the host activity, so a layer is
 * either rolled back or pushed onto the undo stack, at most once.
 */
package app.nudge;

import kotlin.Unit;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import app.callback2.OneArgFunction;
import app.editor.EditorHost;
import app.sticker.layer.ScaledStickerLayer;
import app.undo.UndoRedoManager;

public final class StickerClickHandler implements OneArgFunction {
    /**
     * 0 selects the cancel path; every other value selects the confirm path.
     */
    public final int index;
    public final SizeFragment state;



    public StickerClickHandler(SizeFragment sizeFragment, int index) {
        this.index = index;
        this.state = sizeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument obj is never read; only the stored index decides the action.
        int i = this.index;
        SizeFragment sizeFragment = this.state;
        switch (i) {
            case 0: {
                // Restores the value the layer had before editing, then leaves the editor.
                ScaledStickerLayer layer = sizeFragment.scaleState;
                if (layer != null) {
                    // Both currentWidth and the layer scale take defaultWidth, so a layer edited
                    // to 1.5 with defaultWidth 1.0 goes back to 1.0.
                    float initialValue = layer.defaultWidth;
                    layer.currentWidth = initialValue;
                    layer.layer.setScale(initialValue);
                }
                sizeFragment.scaleState = null;
                EditorHost host = sizeFragment.host;
                if (host != null) {
                    ((PosterEditorActivity) host).resetBackgroundState();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Records the edited layer for undo, then confirms.
                if (sizeFragment.scaleState != null) {
                    EditorHost host = sizeFragment.host;
                    if (host != null) {
                        UndoRedoManager undoRedoManager = ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager();
                        if (undoRedoManager != null) {
                            ScaledStickerLayer scaledStickerLayer = sizeFragment.scaleState;
                            scaledStickerLayer.getClass();
                            undoRedoManager.push(scaledStickerLayer);
                        }
                    }
                }
                // Cleared even when nothing was pushed, so a repeated confirm finds null and
                // cannot push the layer again.
                sizeFragment.scaleState = null;
                EditorHost host = sizeFragment.host;
                if (host != null) {
                    ((PosterEditorActivity) host).onSure();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
