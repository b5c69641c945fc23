/*
 * Finishes a pending layer move held by the owning fragment: mode 0 reverts it, and any other mode
 * pushes it onto the host's undo stack. Both paths clear the pending command, then notify the host
 * activity and return Unit.
 */
package app.position;

import kotlin.Unit;
import app.callback2.OneArgFunction;


import app.editor.EditorHost;

import app.sticker.layer.LayerMoveCommand;

import app.undo.UndoRedoManager;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

public final class EditorActionHandler implements OneArgFunction {
    /**
     * This selects the branch in invoke. Only 0 means cancel, so 1 or any other value confirms.
     */
    public final int mode;
    public final PositionTabFragment owner;

    public EditorActionHandler(PositionTabFragment positionTabFragment, int i) {
        this.mode = i;
        this.owner = positionTabFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Cancel: revert the pending change and drop it
                LayerMoveCommand layerMoveCommand = this.owner.presenter;
                if (layerMoveCommand != null) {
                    layerMoveCommand.resetToBase();
                }
                // Cleared after resetToBase so that a later confirm cannot push the reverted
                // command.
                this.owner.presenter = null;
                EditorHost host = this.owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).resetBackgroundState();
                }
                return Unit.INSTANCE;
            default:
                // Confirm: record the pending change for undo
                if (this.owner.presenter != null) {
                    EditorHost host2 = this.owner.host;
                    if (host2 != null) {
                        // The host is cast to the poster editor activity, so any other host
                        // implementation would throw ClassCastException here.
                        UndoRedoManager undoRedoManager = ((PosterEditorActivity) host2).getElementContainer().getUndoRedoManager();
                        if (undoRedoManager != null) {
                            LayerMoveCommand layerMoveCommand2 = this.owner.presenter;
                            undoRedoManager.push(layerMoveCommand2);
                        }
                    }
                }
                // Cleared even when nothing was pushed, so a repeated call pushes nothing.
                this.owner.presenter = null;
                EditorHost host3 = this.owner.host;
                if (host3 != null) {
                    ((PosterEditorActivity) host3).onSure();
                }
                return Unit.INSTANCE;
        }
    }
}
