/*
 * Draws a layer whose content is looked up by reference id in the composition's precomps map,
 * sized from that asset or else from the composition bounds. The constructor fixes the size and
 * builds a LayerRenderer. draw sets alpha and the matrix inside a saved canvas state and lets an
 * effect stack render first. mapBounds resizes the output rect to the scaled layer size whenever a
 * sticker is found in the layer manager's cache.
 */
package app.render2;

import android.graphics.RectF;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Matrix;
import com.alvaza.graphics.Paint;

import java.util.ArrayList;

import app.animation.StickerTypes;
import app.bitmap.LayerKinds;
import app.chromakey.LayerEffects;

public class OverlayLayer extends AlertHelper {
  public final int height;
  public final int width;
  public final LayerRenderer drawer;
  public final Paint paint = new Paint(3);

  public OverlayLayer(StickerTypes.ScrollListener2 sourceGetter, NetworkRequest callback) {
    super(sourceGetter, callback);
    StickerTypes.Composition comp = callback.composition;

    StickerTypes.LoadRequest asset = (StickerTypes.LoadRequest) comp.precomps.get(callback.refId);

    int renderWidth;
    int renderHeight;
    // With no asset for the refId, both the stored size and the renderer size fall back to the
    // composition bounds.
    if (asset != null) {
      renderWidth = asset.width;
      this.width = renderWidth;
      renderHeight = asset.height;
      this.height = renderHeight;
    } else {
      this.width = comp.bounds.width();
      this.height = comp.bounds.height();
      renderWidth = this.width;
      renderHeight = this.height;
    }

    this.drawer = new LayerRenderer(this, this.layerModel.composition.bounds, renderWidth, renderHeight);
  }

  public final StickerTypes.AnimatableValue getSticker() {
    String layerName = this.layerModel.refId;
    LayerKinds.BitmapCache cache = this.layerManager.getCache();
    ArrayList ids = cache.recycledList;
    // Names listed in recycledList are taken from the cache with acquire; all others use lookup.
    if (ids != null && ids.contains(layerName)) {
      return cache.acquire(layerName);
    }
    return cache.lookup(layerName);
  }

  @Override
  public final void draw(Canvas canvas, Matrix matrix, int alpha) {
    Paint paint = this.paint;
    paint.setAlpha(alpha);

    // A pooled group is drawn into an offscreen layer covering the whole canvas; otherwise only
    // the matrix and clip state are saved.
    if (this.getSticker() instanceof LayerKinds.BitmapCache.PooledGroup) {
      canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), (Paint) null);
    } else {
      canvas.save();
    }

    canvas.concat(matrix);

    try {
      LayerEffects.EffectStack effects = this.effects;
      LayerRenderer drawer = this.drawer;
      // effects may render the layer themselves; otherwise draw it directly
      if (effects == null || !effects.render(canvas, drawer, paint)) {
        drawer.draw(canvas, paint);
      }
    } finally {
      // Restoring in finally balances either save call, even if rendering throws.
      canvas.restore();
    }
  }

  @Override
  public final void mapBounds(RectF output, Matrix matrix, boolean invert) {
    super.mapBounds(output, matrix, invert);

    StickerTypes.AnimatableValue sticker = this.getSticker();

    if (sticker != null) {
      // The rect is rebuilt from the scaled size before mapRect, for example a scale of 2 with a
      // 100x50 layer gives 0,0,200,100.
      output.set(0.0F, 0.0F, RenderUtils.ScaleUtils.getScale() * (float) this.width,
          RenderUtils.ScaleUtils.getScale() * (float) this.height);
      this.scrollListener.mapRect(output);
      sticker.apply();
    }
  }
}
