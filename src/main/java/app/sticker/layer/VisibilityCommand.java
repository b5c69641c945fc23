/*
 * Records showing or hiding an image layer through its animating flag. The stored flag is applied
 * when the command is built and again on redo, while undo applies its negation. Only ImageElement
 * and ImageSaveJob layers are changed; any other StickerItem is left as it is, though undo and
 * redo still report true to the callback.
 */
package app.sticker.layer;

import app.image.ImageElement;

import app.image.ImageSaveJob;

import app.callback2.OneArgFunction;

import com.dralatro.sticker.container.StickerLayout;

import animation.transform.StickerItem;

import app.undo.FragmentScreenType;
public final class VisibilityCommand
        implements FragmentScreenType {
    public final StickerItem layer;
    /**
     * The state the command sets; undo relies on the opposite of this value.
     */
    public final boolean visible;

    public VisibilityCommand(StickerLayout container,
                             StickerItem layer,
                             boolean visible) {
        container.getClass();
        layer.getClass();
        this.layer = layer;
        this.visible = visible;
        // Building the command applies the stored flag at once; redo reapplies that same flag and
        // undo applies the opposite one.
        applyVisibility();
    }

    @Override
    public final void undo(OneArgFunction callback) {
        StickerItem layer = this.layer;
        // The two types are checked in turn, so a layer matching neither gets no change.
        if (layer instanceof ImageElement)
            ((ImageElement) layer).setAnimating(!this.visible);
        else if (layer instanceof ImageSaveJob)
            ((ImageSaveJob) layer).setAnimating(!this.visible);
        callback.invoke(true);
    }

    /**
     * Shared by the constructor and redo so both set the same state without calling back.
     */
    public final void applyVisibility() {
        StickerItem layer = this.layer;
        if (layer instanceof ImageElement)
            ((ImageElement) layer).setAnimating(this.visible);
        else if (layer instanceof ImageSaveJob)
            ((ImageSaveJob) layer).setAnimating(this.visible);
    }

    @Override
    public final void redo(OneArgFunction callback) {
        applyVisibility();
        callback.invoke(true);
    }
}
