package app.image;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import animation.transform.StickerItem;
import request.ImageRequestBuilder;
import spec.ItemSpec;
import ui.mirror.MirrorView;

import java.util.Objects;

/**
 * Works like GraphicElement, except that every asset goes through Glide because there is no SVG
 * branch.
 */
public final class StickerElement extends ImageElement {
    public final ItemSpec calendarItem;

    public StickerElement(@NonNull String assetUri, @NonNull ItemSpec calendarItem) {
        super(assetUri, calendarItem);
        this.calendarItem = calendarItem;
    }

    @Override
    @NonNull
    public final View createView() {
        Context context = this.music.getContext();
        // Both sides set to Integer.MIN_VALUE is Glide's original-size marker, so the asset is
        // decoded at its own pixel dimensions.
        this.imageView = new MirrorView(Objects.requireNonNull(context));

        ((ImageRequestBuilder) Glide.with(this.imageView)
                .load(this.coverPath)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .listener(new DrawableCallback(this))
                .into(this.imageView);
        return (AppCompatImageView) this.imageView;
    }

    @Override
    @NonNull
    public final ElementType getElementType() {
        return ElementType.STICKER;
    }

    @Override
    @NonNull
    public final StickerItem createNode() {
        // The copy is a DrawableOwner with the same path and item, and copyPropertiesTo carries
        // the remaining state over.
        DrawableOwner drawableOwner = new DrawableOwner(this.coverPath, this.calendarItem);
        copyPropertiesTo(drawableOwner);
        return drawableOwner;
    }
}
