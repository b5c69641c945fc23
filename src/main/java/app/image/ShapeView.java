/*
 * Shows a shape item and picks its rendering path from the file extension of sourcePath. SVG
 * sources get a MirrorView switched to a software layer by reflection and are drawn through
 * renderSvgWithTint. Anything else is loaded by Glide at original size, with ShapeDrawableCallback
 * applying the tint when the drawable arrives. copy builds a new instance from path and config,
 * then copyStateTo carries over the remaining state.
 */
package app.image;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import animation.transform.StickerItem;
import app.callback.ViewUtils;
import com.bumptech.glide.Glide;
import spec.ItemSpec;
import ui.mirror.MirrorView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public final class ShapeView extends ImageElement {
  public final ItemSpec config;

  public ShapeView(String sourcePath, ItemSpec config) {
    super(sourcePath, config);
    this.config = config;
  }

  @Override
  public final View createView() {
    View parentView = this.container;
    Context context = parentView.getContext();
    this.imageView = new MirrorView(Objects.requireNonNull(context));
    // The comparison ignores case, so both "svg" and "SVG" take the SVG branch.
    if (ViewUtils.getFileExtension(this.sourcePath).equalsIgnoreCase("svg")) {
      // SVG content is drawn with a software layer, set through reflection
      try {
        Object[] args = new Object[2];
        Field field = View.class.getField("LAYER_TYPE_SOFTWARE");
        View parentView1 = this.container;
        Context context1 = parentView1.getContext();
        // LAYER_TYPE_SOFTWARE is a static field, so the throwaway View passed to getInt plays no
        // part in the value read.
        int layerType = field.getInt(new View(context1));
        Class[] parameterTypes = {int.class, Paint.class};
        Method method = View.class.getMethod("setLayerType", parameterTypes);
        args[0] = layerType;
        args[1] = null;
        // Any reflection failure is swallowed, so the SVG path still goes on to renderSvgWithTint.
        method.invoke(this.imageView, args);
      } catch (Exception e) {}
      renderSvgWithTint(0);
    } else {
      ImageView imageView = this.imageView;
      Glide.with(imageView)
          .load(this.sourcePath)
          .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
          .listener(new ShapeDrawableCallback(this))
          .into(imageView);
    }
    // Both branches return the same MirrorView; on the Glide path its image appears only after the
    // asynchronous load completes.
    ImageView imageView = this.imageView;
    return imageView;
  }

  @Override
  public final ElementType getHandles() {
    return ElementType.SHAPE;
  }

  @Override
  public final StickerItem copy() {
    ShapeView copyItem = new ShapeView(this.sourcePath, this.config);
    this.copyStateTo(copyItem);
    return (StickerItem)copyItem;
  }
}
