/*
 * Resolves the blur panel's pending FloatValueCommand, held in owner.processor, when the user
 * cancels or confirms. Cancel restores the command's startValue, drops it and resets the host's
 * background state. Confirm pushes the command onto the element container's UndoRedoManager, drops
 * it and calls onSure. Both branches null owner.processor before notifying the host, so a repeated
 * click finds no command to revert or push.
 */
package app.nudge;

import kotlin.Unit;
import android.view.View;

import app.callback2.FunctionProvider;
import app.sticker.layer.FloatValueCommand;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import app.editor.EditorHost;
import app.undo.UndoRedoManager;

/**
 * Cancel and confirm callbacks for {@link BlurFragment};
 * {@link #branch} selects which one runs.
 */
public final class EditorUndoAction implements FunctionProvider.OneArgFunction {

    public final int branch;
    public final BlurFragment owner;

    public EditorUndoAction(BlurFragment owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }
    @Override
    public final Object invoke(Object v) {
        View view = (View) v;
        switch (branch) {
            case 0: {
                view.getClass();
                FloatValueCommand p = owner.processor;
                if (p != null) {
                    // Revert to original on cancel
                    p.setCurrentValue(p.startValue);
                }
                // This is cleared even when it was already null, so later callbacks cannot reapply
                // this command.
                owner.processor = null;

                EditorHost host = owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).resetBackgroundState();
                }
                return Unit.INSTANCE;
            }
            default: {
                view.getClass();
                // With no pending command there is nothing to record, but onSure still runs below.
                if (owner.processor != null) {
                    EditorHost host = owner.host;
                    if (host != null) {
                        // The cast requires the host to be a PosterEditorActivity. If the manager
                        // is null, the command is dropped without an undo entry.
                        UndoRedoManager manager = ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager();
                        if (manager != null) {
                            FloatValueCommand p = owner.processor;
                            p.getClass();
                            manager.push(p);
                        }
                    }
                }
                owner.processor = null;

                EditorHost host = owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).onSure();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
