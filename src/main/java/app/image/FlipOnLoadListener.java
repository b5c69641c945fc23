/*
 * Glide listener that, once an image is ready, copies the owning GraphicElement's vertical and
 * horizontal flip flags onto its image view.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.mirror.MirrorView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * On load, pushes imageOwner's vertical and horizontal flip flags to its view as a flip.
 */
public final class FlipOnLoadListener implements RequestListener<Drawable> {
    public final GraphicElement imageOwner;


    public FlipOnLoadListener(GraphicElement imageOwner) {
        this.imageOwner = imageOwner;

    }

    @Override
    public final boolean onResourceReady(@NonNull Drawable loadedData, @NonNull Object contextData, Target<Drawable> target,
            @NonNull DataSource dataSource, boolean isFirstResource) {
        // The view is cast to MirrorView, so any other view type throws ClassCastException here.
        ImageView targetView = imageOwner.imageView;
        ((MirrorView) targetView).setFlip(imageOwner.flipVertical, imageOwner.flipHorizontal);
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
            boolean isFirstResource) {
        // A failed load leaves the flip as it was and lets Glide handle the error.
        return false;
    }
}
