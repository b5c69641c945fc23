/*
 * Builds a radial blur layer from a settings section, reading a radius source, a center source and
 * a reverse flag from entries 1 to 3. setProgress forwards the animation progress to both sources.
 * render then reads their current values, sets or clears a blur mask filter on the shared paint,
 * and records the context's drawing into the reused render node.
 */
package app.chromakey;

import android.graphics.PointF;

import com.alvaza.graphics.BlurMaskFilter;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.List;

import app.settings.search.SettingsIndex;

import animation.BlurSource;
import animation.RadialBlurParams;

import render.DrawContext;

public class RadialBlurEffect
        extends BaseImageItem.BaseEffect {

    public final Paint paint = new Paint();
    public final RenderNode renderNode = RenderNode.create("RadialBlur");

    public BlurSource radiusSource;
    public RadialBlurParams centerSource;
    public boolean reversed = false;

    public RadialBlurEffect(SettingsIndex.Section<?> section) {
        super(section, 1);

        final List<? extends SettingsIndex.Entry<?>> list = section.entries;
        // With fewer than four entries both sources stay null and reversed stays false, so render
        // returns null and setProgress does nothing.
        if (list.size() < 1 + 3) {
            return;
        }
        {
            final SettingsIndex.Entry<?> entry = list.get(1);
            if (entry instanceof SettingsIndex.BoolValueEntry) {
                radiusSource = (BlurSource) ((SettingsIndex.BoolValueEntry) entry).value.This();
            }
        }
        {
            final SettingsIndex.Entry<?> entry = list.get(2);
            if (entry instanceof SettingsIndex.ResourceEntry) {
                centerSource = (RadialBlurParams) ((SettingsIndex.ResourceEntry) entry).value.This();
            }
        }
        {
            final SettingsIndex.Entry<?> entry = list.get(3);
            if (entry instanceof SettingsIndex.BooleanEntry) {
                // The stored flag is the negation of the entry's value.
                reversed = !((SettingsIndex.BooleanEntry) entry).value;
            }
        }
    }

    @Override
    public final void setProgress(float progress) {
        if (radiusSource != null) {
            radiusSource.setProgress(progress);
        }
        if (centerSource != null) {
            centerSource.setProgress(progress);
        }
    }

    @Override
    public final RenderNode render(DrawContext context) {
        // Both sources are required; if either is missing, nothing is recorded.
        if (radiusSource == null || centerSource == null) {
            return null;
        }

        float radius = radiusSource.getValue();
        if (reversed) {
            // When reversed, the radius is rescaled: a value of 50 becomes 50 / 100 * 0.55 =
            // 0.275.
            radius = radius / 100f * 0.55f;
        }

        final Paint paint = this.paint;
        if (radius > 0f) {
            final PointF point = centerSource.getValue();
            // The center is passed as a fraction of the context size: x = 540 on a width of 1080
            // gives 0.5.
            paint.setMaskFilter(new BlurMaskFilter(radius, reversed, point.x / context.width, point.y / context.height));
        } else {
            // Clearing the filter keeps a blur set on an earlier frame from applying when the
            // radius is zero or negative.
            paint.setMaskFilter(null);
        }

        final RenderNode renderNode = this.renderNode;
        final Canvas canvas = renderNode.start(context.width, context.height);
        try {
            // The node is returned only when the context reports that it drew; otherwise execution
            // falls through to return null after the finally block.
            if (context.draw(canvas, paint)) {
                return renderNode;
            }
        } finally {
            // Recording is ended even if drawing throws.
            renderNode.end(canvas);

            // Apply paint each time.
            renderNode.setLayerPaint(paint);
        }
        return null;
    }

}
