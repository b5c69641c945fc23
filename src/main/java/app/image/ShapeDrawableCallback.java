package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import actions.ActionCallback;
import callbacks.ResourceCallback;
import options.ActionOptions;
import sources.DataSource;
import ui.mirror.MirrorView;

public final class ShapeDrawableCallback implements ResourceCallback {
   public final ShapeView shapeView;

   public ShapeDrawableCallback(ShapeView shapeView) {
      this.shapeView = shapeView;
   }

   @Override
   public final void apply(Object resource, Object model, ActionCallback target, ActionOptions options) {
      Drawable drawable = (Drawable) resource;
      ImageElementBase element = this.shapeView;
      ImageView imageView = element.imageView;
      ((MirrorView) imageView).applyTint(element.tintColor, element.tintMode);
   }

   /**
    * Nothing to release; the tint stays on the view.
    */
   @Override
   public final void clearTarget(DataSource dataSource, ActionCallback target) {
   }
}
