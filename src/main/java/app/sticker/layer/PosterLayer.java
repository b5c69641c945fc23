package app.sticker.layer;

import animation.transform.StickerItem;
import app.callback2.OneArgFunction;
import app.undo.FragmentScreenType;
import com.dralatro.sticker.container.StickerLayout;

/**
 * The 3D panel's edit of one element as an undoable step: the element's tilt on the X and Y axes
 * and its rotation when the panel opened (the saved values), the values being edited, and the
 * values the step ends with (transform). Undo puts the saved values back on the element, redo
 * the final ones.
 */
public final class PosterLayer implements FragmentScreenType {
    public final StickerLayout container;
    public final StickerItem sticker;
    public final float savedTiltX;
    public final float savedTiltY;
    public final float savedRotation;
    public float tiltX;
    public float tiltY;
    public float rotation;
    public final Transform transform = new Transform();

    /** The values the step ends with. */
    public static final class Transform {
        public float translateX;
        public float translateY;
        public float towardsZ;
    }

    public PosterLayer(StickerLayout container, StickerItem sticker) {
        this.container = container;
        this.sticker = sticker;
        this.savedTiltX = this.tiltX = this.transform.translateX = sticker.tiltX;
        this.savedTiltY = this.tiltY = this.transform.translateY = sticker.tiltY;
        this.savedRotation = this.rotation = this.transform.towardsZ = sticker.rotation;
    }

    @Override
    public void undo(OneArgFunction onDone) {
        apply(this.savedTiltX, this.savedTiltY, this.savedRotation);
        if (onDone != null) {
            onDone.invoke(true);
        }
    }

    @Override
    public void redo(OneArgFunction onDone) {
        apply(this.transform.translateX, this.transform.translateY, this.transform.towardsZ);
        if (onDone != null) {
            onDone.invoke(true);
        }
    }

    private void apply(float tiltX, float tiltY, float rotation) {
        this.sticker.tiltX = tiltX;
        this.sticker.tiltY = tiltY;
        this.sticker.rotation = rotation;
        this.sticker.applyTransform();
    }
}
