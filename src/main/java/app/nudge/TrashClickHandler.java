/*
 * Acts as the cancel-or-confirm callback for a NudgeFragment, picking its path from the index
 * fixed at construction. Cancel resets the pending NudgeCommand and returns the host to its
 * background state; confirm pushes the command onto the host's undo stack and calls onSure. Both
 * clear nudgeModel, so a command is recorded at most once.
 */
package app.nudge;

import kotlin.Unit;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import app.callback2.OneArgFunction;
import app.editor.EditorHost;
import app.sticker.layer.NudgeCommand;
import app.undo.UndoRedoManager;

public final class TrashClickHandler implements OneArgFunction {
    /**
     * 0 means cancel; any other value means confirm.
     */
    public final int index;
    public final NudgeFragment state;



    public TrashClickHandler(NudgeFragment nudgeFragment, int index) {
        this.index = index;
        this.state = nudgeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        NudgeFragment nudgeFragment = this.state;
        switch (i) {
            case 0: {
                // Resets the layer, then leaves the editor.
                NudgeCommand layer = nudgeFragment.nudgeModel;
                if (layer != null) {
                    // The command is reset in place and never pushed, so cancelling leaves the
                    // undo history unchanged.
                    layer.resetSize();
                }
                nudgeFragment.nudgeModel = null;
                EditorHost host = nudgeFragment.host;
                if (host != null) {
                    ((PosterEditorActivity) host).resetBackgroundState();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Records the edited layer for undo, then confirms.
                if (nudgeFragment.nudgeModel != null) {
                    EditorHost host = nudgeFragment.host;
                    if (host != null) {
                        // If the container has no undo manager the push is skipped, but the edit
                        // is still confirmed below.
                        UndoRedoManager undoRedoManager = ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager();
                        if (undoRedoManager != null) {
                            NudgeCommand scaledStickerLayer = nudgeFragment.nudgeModel;
                            scaledStickerLayer.getClass();
                            undoRedoManager.push(scaledStickerLayer);
                        }
                    }
                }
                // Cleared whether or not a push happened, so a second confirm finds null and
                // pushes nothing.
                nudgeFragment.nudgeModel = null;
                EditorHost host = nudgeFragment.host;
                if (host != null) {
                    ((PosterEditorActivity) host).onSure();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
