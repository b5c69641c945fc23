/*
 * Builds the on-screen view for a graphic layer from an asset path and an item spec. Each
 * createView call makes a new MirrorView and fills it in one of two ways. An SVG is rendered with
 * the element's current tint. Any other asset is loaded through Glide with a listener bound to
 * this element. copy rebuilds the element from the stored path and item, then hands over the rest
 * of its state through copyStateTo.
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
import app.callback.ViewUtils;

import java.util.Objects;

public final class GraphicElement extends ImageElement {
    public final ItemSpec calendarItem;

    public GraphicElement(@NonNull String assetUri, @NonNull ItemSpec calendarItem) {
        super(assetUri, calendarItem);
        this.calendarItem = calendarItem;
    }

    @Override
    @NonNull
    public final View createView() {
        Context context = this.container.getContext();
        this.imageView = new MirrorView(Objects.requireNonNull(context));
        // SVG assets are rendered with the current tint color instead of through Glide
        if (ViewUtils.getExtension(this.sourcePath).equalsIgnoreCase("svg")) {
            renderSvgWithTint(this.tintColor);
        } else {
            // Integer.MIN_VALUE in both dimensions is Glide's original-size marker, so the asset
            // is decoded at its own size rather than at the view's size.
            Glide.with(this.imageView)
                    .load(this.sourcePath)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .listener(new FlipOnLoadListener(this))
                    .into(this.imageView);
        }
        return (AppCompatImageView) this.imageView;
    }

    @Override
    @NonNull
    public final ElementType getHandles() {
        return ElementType.GRAPHIC;
    }

    @Override
    @NonNull
    public final StickerItem copy() {
        // The copy is a GraphicElement with the same path and item, and copyStateTo carries the
        // remaining state over.
        GraphicElement copy = new GraphicElement(this.sourcePath, this.calendarItem);
        copyStateTo(copy);
        return copy;
    }
}
