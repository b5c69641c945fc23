package app.sticker.layer;

import app.undo.FragmentScreenType;
import animation.transform.TransformView.TransformParam;
import util.StringUtils2;

public abstract class BaseStickerLayer implements FragmentScreenType {
    public TransformParam targetState;
    public TransformParam startState;

    /**
     * Subclasses must assign both fields before the getters are used. A null field ends in a
     * NullPointerException from throw null.
     */
    public final TransformParam getTargetState() {
        TransformParam from1 = this.targetState;
        if (from1 != null) {
            return from1;
        } else {
            StringUtils2.checkNotNull("to");
            throw null;
        }
    }

    public final TransformParam getStartState() {
        TransformParam to1 = this.startState;
        if (to1 != null) {
            return to1;
        } else {
            StringUtils2.checkNotNull("from");
            throw null;
        }
    }
}
