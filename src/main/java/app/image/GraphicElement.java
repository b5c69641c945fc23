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
import app.callback.ViewUtils;

import java.util.Objects;

/**
 * Builds its view from an asset path: SVG files are drawn locally with the current tint, and every
 * other file is loaded through Glide.
 */
public final class GraphicElement extends ImageElement {
    public final ItemSpec calendarItem;

    public GraphicElement(@NonNull String assetUri, @NonNull ItemSpec calendarItem) {
        super(assetUri, calendarItem);
        this.calendarItem = calendarItem;
    }

    @Override
    @NonNull
    public final View createView() {
        Context context = this.music.getContext();
        // Non-SVG files load at their original pixel size, because Integer.MIN_VALUE is Glide's
        // original-size marker. A null context fails here with a NullPointerException.
        this.imageView = new MirrorView(Objects.requireNonNull(context));
        // SVG assets are rendered with the current tint color instead of through Glide
        if (ViewUtils.getExtension(this.coverPath).equalsIgnoreCase("svg")) {
            renderSvgWithTint(this.tintColor);
        } else {
            ((ImageRequestBuilder) Glide.with(this.imageView)
                    .load(this.coverPath)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .listener(new DrawableAdapter(this))
                    .into(this.imageView);
        }
        return (AppCompatImageView) this.imageView;
    }

    @Override
    @NonNull
    public final ElementType getElementType() {
        return ElementType.GRAPHIC;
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
