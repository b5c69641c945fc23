/*
 * Holds the start and target transform snapshots of an undoable sticker edit. Subclasses must
 * assign both fields before either getter is called.
 */
package app.sticker.layer;

import app.undo.FragmentScreenType;
import animation.transform.TransformView.TransformParam;
import util.KotlinIntrinsics;

public abstract class BaseStickerLayer implements FragmentScreenType {
    public TransformParam targetState;
    public TransformParam startState;

    public final TransformParam getTargetState() {
        TransformParam from1 = this.targetState;
        if (from1 != null) {
            return from1;
        } else {
            // Should this call return, the `throw null` below raises a NullPointerException, so
            // the getter never returns null.
            KotlinIntrinsics.checkNotNull("to");
            throw null;
        }
    }

    public final TransformParam getStartState() {
        TransformParam to1 = this.startState;
        if (to1 != null) {
            return to1;
        } else {
            KotlinIntrinsics.checkNotNull("from");
            throw null;
        }
    }
}
