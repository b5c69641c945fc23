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
   public final View createOverlayView() {
      View view = this.music;
      Context context = view.getContext();
      // overlayView stays null until this runs, so both overlay getters return null before it.
      this.overlayView = new View(context);
      view = this.music;
      // Size is read from music once here; later resizes of music are not picked up.
      this.height = view.getHeight();
      view = this.music;
      this.width = view.getWidth();
      view = this.overlayView;
      return view;
   }

   @Override
   public final View getOverlayView() {
      View view = this.overlayView;
      return view;
   }

   @Override
   public final ElementType getElementType() {
      return ElementType.GROUP;
   }

   @Override
   public final StickerItem duplicate() {
      // The copy keeps the same locked flag; all other state comes from copyStateTo.
      ViewLayer copy = new ViewLayer(this.locked);
      this.copyStateTo(copy);
      return copy;
   }

   @Override
   public final View getOverlayHandle() {
      View view = this.overlayView;
      return view;
   }
}
