/*
 * Routes the tint panel's callbacks by branch: 0 cancels, 1 confirms, and any other value applies
 * a color. The pending TintFilterAction in owner.presenter is the shared state. Cancel reapplies
 * its initialTint with false and discards it. Confirm pushes it onto the undo/redo manager and
 * discards it. A color change applies the new tint with true. Only cancel and confirm notify the
 * host activity afterwards.
 */
package app.nudge;

import kotlin.Unit;
import android.view.View;

import app.callback2.FunctionProvider;
import app.sticker.layer.UndoRedoCommands.TintFilterAction;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import app.editor.EditorHost;
import app.undo.UndoRedoManager;

/**
 * Cancel, confirm and color-change callbacks for {@link TintFragment};
 * {@link #branch} selects which one runs.
 */
public final class EditorViewAction implements FunctionProvider.OneArgFunction {

    public final int branch;
    public final TintFragment owner;

    public EditorViewAction(TintFragment owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }
    @Override
    public final Object invoke(Object v) {
        switch (branch) {
            case 0: {
                ((View) v).getClass();
                TintFilterAction p = owner.presenter;
                if (p != null) {
                    // Revert to original on cancel
                    p.applyTint(p.initialTint, false);
                    Unit unit = Unit.INSTANCE;
                }
                // Cleared after the revert so that later callbacks no longer act on this action.
                owner.presenter = null;

                EditorHost host = owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).resetBackgroundState();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((View) v).getClass();
                // With no presenter nothing is pushed, but the host is still confirmed below.
                if (owner.presenter != null) {
                    EditorHost host = owner.host;
                    if (host != null) {
                        UndoRedoManager manager = ((PosterEditorActivity) host).getElementContainer().getUndoRedoManager();
                        if (manager != null) {
                            TintFilterAction p = owner.presenter;
                            p.getClass();
                            manager.push(p);
                        }
                    }
                }
                // Cleared whether or not the push happened, so a second confirm cannot push the
                // same action twice.
                owner.presenter = null;

                EditorHost host = owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).onSure();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Here the argument must be a boxed Integer color rather than a View; anything
                // else throws ClassCastException on the cast.
                int color = (Integer) v;
                TintFilterAction p = owner.presenter;
                if (p != null) {
                    p.applyTint(color, true);
                }
                // Set whether or not a presenter existed to take the color.
                owner.pendingUndo = true;
                return Unit.INSTANCE;
            }
        }
    }
}
