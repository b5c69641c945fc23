/*
 * Supplies a group-type layer whose display and border view is one plain View made on the
 * container's context. createView must run first: until then getDisplayView and getBorderView
 * return null, and the base size is read from the container only at that moment.
 */
package app.image;

import android.content.Context;
import android.view.View;
import animation.transform.BaseLayer;
import animation.transform.StickerItem;

public final class ViewLayer extends BaseLayer {
   public View overlayView;
   public final boolean locked;

   public ViewLayer(boolean locked) {
      super(0.0F, 0.0F);
      this.locked = locked;
   }

   @Override
   public final View createView() {
      View view = this.container;
      Context context = view.getContext();
      this.overlayView = new View(context);
      view = this.container;
      // Size is read from the container once here; later resizes of it are not picked up.
      this.baseHeight = view.getHeight();
      view = this.container;
      this.baseWidth = view.getWidth();
      view = this.overlayView;
      return view;
   }

   @Override
   public final View getDisplayView() {
      View view = this.overlayView;
      return view;
   }

   @Override
   public final ElementType getHandles() {
      return ElementType.GROUP;
   }

   @Override
   public final StickerItem copy() {
      // The locked flag goes through the constructor, and copyStateTo carries over the remaining
      // shared layer state.
      ViewLayer copy = new ViewLayer(this.locked);
      this.copyStateTo(copy);
      return copy;
   }

   @Override
   public final View getBorderView() {
      View view = this.overlayView;
      return view;
   }
}
