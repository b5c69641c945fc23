/*
 * Listens to a Glide drawable request and, once the image is ready, mirrors the owning element's
 * view according to its two flip flags; neither callback consumes the event.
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
 * On load, pushes drawableOwner's vertical and horizontal flip flags to its view as a flip.
 */
public final class DrawableTarget implements RequestListener<Drawable> {
    public final ImageElement drawableOwner;


    public DrawableTarget(ImageElement drawableOwner) {
        this.drawableOwner = drawableOwner;

    }

    @Override
    public final boolean onResourceReady(@NonNull Drawable loadedData, @NonNull Object contextData, Target<Drawable> target,
            @NonNull DataSource dataSource, boolean isFirstResource) {
        // The owner's imageView must be a MirrorView, or the cast throws.
        ImageView targetView = drawableOwner.imageView;
        ((MirrorView) targetView).setFlip(drawableOwner.flipVertical, drawableOwner.flipHorizontal);
        // Returning false lets Glide still place the drawable into the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
            boolean isFirstResource) {
        // False leaves failure handling to Glide's default path.
        return false;
    }
}
