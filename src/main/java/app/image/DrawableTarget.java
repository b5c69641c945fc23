package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.mirror.MirrorView;

import action.ActionCallback;
import resource.ResourceCallback;
import options.ActionOptions;
import source.DataSource;

/**
 * On load, pushes drawableOwner's selected and enabled flags to its view as a flip.
 */
public final class DrawableTarget implements ResourceCallback {
    public final DrawableOwner drawableOwner;


    public DrawableTarget(DrawableOwner drawableOwner) {
        this.drawableOwner = drawableOwner;

    }

    @Override
    public final void apply(@NonNull Object loadedData, @NonNull Object contextData,
                                  @Nullable ActionCallback itemCallback,
                                  @NonNull ActionOptions decoration) {
        Drawable loadedDrawable = (Drawable) loadedData;

        ImageView targetView = drawableOwner.imageView;
        ((MirrorView) targetView).setFlip(drawableOwner.selected, drawableOwner.enabled);
    }

    @Override
    public final void clearTarget(@Nullable DataSource source, @NonNull ActionCallback itemCallback) {

    }
}
