/*
 * Builds the on-screen view for a sticker layer. Each createView call makes a new MirrorView and
 * loads the asset path into it through Glide at original size, with a DrawableCallback bound to
 * this element as the request listener. copy recreates the element from the stored path and item
 * and moves the remaining state over with copyStateTo.
 */
package app.image;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import animation.transform.StickerItem;
import spec.ItemSpec;
import ui.mirror.MirrorView;

import java.util.Objects;

public final class StickerElement extends ImageElement {
    public final ItemSpec calendarItem;

    public StickerElement(@NonNull String assetUri, @NonNull ItemSpec calendarItem) {
        super(assetUri, calendarItem);
        this.calendarItem = calendarItem;
    }

    @Override
    @NonNull
    public final View createView() {
        Context context = this.container.getContext();
        this.imageView = new MirrorView(Objects.requireNonNull(context));

        // There is no SVG branch here, so every asset, whatever its extension, goes through Glide.
        Glide.with(this.imageView)
                .load(this.sourcePath)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .listener(new DrawableCallback(this))
                .into(this.imageView);
        // The cast relies on the MirrorView just assigned being an AppCompatImageView.
        return (AppCompatImageView) this.imageView;
    }

    @Override
    @NonNull
    public final ElementType getHandles() {
        return ElementType.STICKER;
    }

    @Override
    @NonNull
    public final StickerItem copy() {
        // The copy is a StickerElement with the same path and item, and copyStateTo carries the
        // remaining state over.
        StickerElement copy = new StickerElement(this.sourcePath, this.calendarItem);
        copyStateTo(copy);
        return copy;
    }
}
