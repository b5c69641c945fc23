/*
 * Shows an image item: createView builds a MirrorView in the container's context, has Glide load
 * sourcePath into it and returns it, and copy builds a new instance from the same path and config
 * before copyStateTo carries over the rest of the state.
 */
package app.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import animation.transform.StickerItem;
import com.bumptech.glide.Glide;
import spec.ItemSpec;
import ui.mirror.MirrorView;

import java.util.Objects;

public final class AppImageView extends ImageElement {
   public final ItemSpec config;

   public AppImageView(String sourcePath, ItemSpec config) {
      super(sourcePath, config);
      this.config = config;
   }

   @Override
   public final View createView() {
      View parentView = this.container;
      Context context = parentView.getContext();
      // Integer.MIN_VALUE for both sides is Glide's original-size value, so the image is loaded
      // without being scaled to the view's bounds.
      Glide.with(this.imageView = new MirrorView(Objects.requireNonNull(context)))
             .load(this.sourcePath)
             .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
             .listener(new DrawableTarget(this))
             .into(this.imageView);
      ImageView imageView1 = this.imageView;
      return (AppCompatImageView) imageView1;
   }

   @Override
   public final ElementType getHandles() {
      return ElementType.IMAGE;
   }

   @Override
   public final StickerItem copy() {
      AppImageView copyItem = new AppImageView(this.sourcePath, this.config);
      this.copyStateTo((ImageElement)copyItem);
      return (StickerItem)copyItem;
   }
}
