/*
 * Glide listener for ShapeView's non-SVG loads: when the drawable is ready it takes the shape's
 * imageView, cast to MirrorView, and applies the shape's tintColor and tintMode through setTint.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import ui.mirror.MirrorView;

public final class ShapeDrawableCallback implements RequestListener<Drawable> {
   public final ShapeView shapeView;

   public ShapeDrawableCallback(ShapeView shapeView) {
      this.shapeView = shapeView;
   }

   @Override
   public final boolean onResourceReady(@NonNull Drawable loadedData, @NonNull Object contextData, Target<Drawable> target,
            @NonNull DataSource dataSource, boolean isFirstResource) {
      // A ShapeView is read here as a TintableElement, so the tint fields come from that base
      // type.
      TintableElement element = this.shapeView;
      ImageView imageView = element.imageView;
      ((MirrorView) imageView).setTint(element.tintColor, element.tintMode);
        return false;
   }

   @Override
   public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
            boolean isFirstResource) {
        // Returning false on failure, as on success, keeps Glide's default handling, and no tint
        // is applied.
        return false;
    }
}
