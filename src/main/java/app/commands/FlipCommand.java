package app.commands;

import android.widget.ImageView;

import animation.transform.StickerItem;
import app.callback2.OneArgFunction;
import app.image.TintableElement;
import app.undo.FragmentScreenType;
import com.dralatro.sticker.container.StickerLayout;
import flip.FlipListener;

/**
 * Mirrors an image element vertically or horizontally as one undoable step: the flip is applied
 * when the step is made, and undo and redo each flip it again. Elements without a flippable image
 * are left as they are.
 */
public final class FlipCommand implements FragmentScreenType {
    public final StickerLayout container;
    public final StickerItem element;
    public final boolean vertical;

    public FlipCommand(StickerLayout container, StickerItem element, boolean vertical) {
        this.container = container;
        this.element = element;
        this.vertical = vertical;
        flip();
    }

    private void flip() {
        if (!(this.element instanceof TintableElement)) {
            return;
        }
        TintableElement image = (TintableElement) this.element;
        if (this.vertical) {
            image.flipVertical = !image.flipVertical;
        } else {
            image.flipHorizontal = !image.flipHorizontal;
        }
        ImageView view = image.imageView;
        if (view instanceof FlipListener) {
            ((FlipListener) view).setFlip(image.flipVertical, image.flipHorizontal);
        }
    }

    @Override
    public void undo(OneArgFunction onDone) {
        flip();
        if (onDone != null) {
            onDone.invoke(true);
        }
    }

    @Override
    public void redo(OneArgFunction onDone) {
        flip();
        if (onDone != null) {
            onDone.invoke(true);
        }
    }
}
