/*
 * Holds a starting blur radius and a live blur radius for one sticker element, and pushes one of
 * them to the element on undo or redo. The constructor reads the start from a background element,
 * or uses 0 for any other element, and applies it at once. Later setCurrentValue calls change the
 * live value and apply it immediately, so redo replays the last value set.
 */
package app.sticker.layer;

import animation.transform.StickerItem;
import app.callback2.OneArgFunction;
import app.image.BackgroundComponent;
import com.dralatro.sticker.container.StickerLayout;
import app.undo.FragmentScreenType;

/**
 * Blur changes apply only to background elements; for any other target, undo and redo only
 * invoke the callback.
 */
public final class FloatValueCommand implements FragmentScreenType {

    public float currentValue;

    public float startValue;

    public final StickerItem target;

    public FloatValueCommand(StickerLayout container, StickerItem target) {
        this.target = target;
        // Only background elements carry a blur radius
        this.startValue = this.target instanceof BackgroundComponent ? ((BackgroundComponent) this.target).blurRadius : 0.0f;
        this.currentValue = this.startValue;
        // For a background with blurRadius 4, startValue and currentValue both become 4 and
        // updateBlurRadius(4) is called, so the blur stays unchanged.
        setCurrentValue(this.currentValue);
    }

    public final void setCurrentValue(float value) {
        this.currentValue = value;
        StickerItem element = this.target;
        // A non-background target still keeps the value in currentValue, but nothing is applied to
        // it.
        BackgroundComponent it = element instanceof BackgroundComponent ? (BackgroundComponent) element : null;
        if (it != null) {
            it.updateBlurRadius(this.currentValue);
        }
    }

    @Override
    public final void undo(OneArgFunction resizeCommand) {
        StickerItem element = this.target;
        BackgroundComponent it = element instanceof BackgroundComponent ? (BackgroundComponent) element : null;
        if (it != null) {
            it.updateBlurRadius(this.startValue);
        }
        resizeCommand.invoke(Boolean.valueOf(true));
    }

    @Override
    public final void redo(OneArgFunction resizeCommand) {
        StickerItem element = this.target;
        BackgroundComponent it = element instanceof BackgroundComponent ? (BackgroundComponent) element : null;
        if (it != null) {
            it.updateBlurRadius(this.currentValue);
        }
        resizeCommand.invoke(Boolean.valueOf(true));
    }
}
