/*
 * Records one scale edit of a sticker item as an undo/redo step. The constructor snapshots the
 * item's scale and transform, undo returns to the start snapshot and redo goes to the target one.
 * Items that are TransformViews animate there, and the reset callback fires only when the
 * animation ends. Other items change scale at once and fire the callback straight away.
 */
package app.sticker.layer;

import animation.transform.StickerItem;
import animation.transform.TransformView;
import animation.transform.TransformView.TransformParam;
import app.callback2.OneArgFunction;
import com.dralatro.sticker.container.StickerLayout;

/**
 * The size step of an element: its scale before the edit (defaultWidth) and after it
 * (currentWidth). Undo goes back to the first, redo to the second.
 */
public final class ScaledStickerLayer extends BaseStickerLayer {

    public final StickerItem layer;
    public final float defaultWidth;
    /**
     * Starts equal to defaultWidth and is not final, so the scale after the edit can be stored
     * here for the non-animated redo path.
     */
    public float currentWidth;

    public ScaledStickerLayer(StickerLayout container, StickerItem layer) {
        this.layer = layer;
        this.defaultWidth = layer.scale;
        this.currentWidth = this.defaultWidth;
        // Both snapshots are built from the item in its state at construction, so at this point
        // they describe the same transform.
        this.startState = new TransformParam(layer);
        this.targetState = new TransformParam(layer);
    }

    @Override
    public void undo(OneArgFunction resetCallback) {
        if (layer instanceof TransformView) {
            ((TransformView) layer).animateTo(getStartState(), () -> resetCallback.invoke(true));
        } else {
            // On the non-animated path the callback runs synchronously, right after the scale is
            // set.
            layer.setScale(defaultWidth);
            resetCallback.invoke(true);
        }
    }

    @Override
    public void redo(OneArgFunction resetCallback) {
        if (layer instanceof TransformView) {
            ((TransformView) layer).animateTo(getTargetState(), () -> resetCallback.invoke(true));
        } else {
            layer.setScale(currentWidth);
            resetCallback.invoke(true);
        }
    }
}
