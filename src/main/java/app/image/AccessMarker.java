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
 * On load, pushes imageOwner's selected and enabled flags to its view as a flip.
 */
public final class AccessMarker implements ResourceCallback {
    public final GraphicElement imageOwner;


    public AccessMarker(GraphicElement imageOwner) {
        this.imageOwner = imageOwner;

    }

    @Override
    public final void apply(@NonNull Object loadedData, @NonNull Object contextData,
                                  @Nullable ActionCallback actionHandler,
                                  @NonNull ActionOptions configOptions) {
        Drawable loadedDrawable = (Drawable) loadedData;

        ImageView targetView = imageOwner.imageView;
        ((MirrorView) targetView).setFlip(imageOwner.selected, imageOwner.enabled);
    }

    @Override
    public final void clearTarget(@Nullable DataSource source, @NonNull ActionCallback actionHandler) {

    }
}
