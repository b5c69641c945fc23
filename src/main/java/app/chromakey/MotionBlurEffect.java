/*
 * Applies an animated blur to image content. The constructor builds two animated values from the
 * section's first two settings entries, setProgress moves both to a progress value, and draw turns
 * their current values into a blur mask filter on a shared paint. It then records the content into
 * one render node with that paint. The paint and node fields are reused on every draw call.
 */
package app.chromakey;

import com.alvaza.graphics.BlurMaskFilter;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.List;

import animation.BlurSource;
import animation.ControlPoint;
import app.settings.search.SettingsIndex;
import render.DrawContext;
import value.BoolValue;

public class MotionBlurEffect extends BaseImageItem.BaseEffect {
    public final Paint blurPaint = new Paint();
    public final RenderNode renderNode = RenderNode.create("MotionBlur");
    public BlurSource radius;
    public BlurSource strength;

    public MotionBlurEffect(SettingsIndex.Section section) {
        super(section, 1);
        List entries = section.entries;
        // Both entries must exist; with fewer than two, both sources stay null and draw always
        // returns null.
        if (entries.size() > 1) {
            SettingsIndex.Entry entry = (SettingsIndex.Entry) entries.get(0);
            if (entry instanceof SettingsIndex.BoolValueEntry) {
                this.radius = (BlurSource) ((BoolValue) ((SettingsIndex.BoolValueEntry) entry).value).createAnimation();
            }
            entry = (SettingsIndex.Entry) entries.get(1);
            if (entry instanceof SettingsIndex.BoolValueEntry) {
                this.strength = (BlurSource) ((BoolValue) ((SettingsIndex.BoolValueEntry) entry).value).createAnimation();
            }
        }
    }

    @Override
    public final void setProgress(float f) {
        // The same progress value drives both sources, and a missing source is skipped.
        ControlPoint controlPoint = this.strength;
        if (controlPoint != null) {
            controlPoint.update(f);
        }
        controlPoint = this.radius;
        if (controlPoint != null) {
            controlPoint.update(f);
        }
    }

    @Override
    public final RenderNode draw(DrawContext drawContext) {
        ControlPoint controlPoint = this.radius;
        // Both sources are required; a missing one yields no node rather than an unblurred one.
        if (controlPoint == null || this.strength == null) {
            return null;
        }
        float floatValue = ((Float) this.strength.getValue()).floatValue();
        Paint paint = this.blurPaint;
        // A strength of 50 gives 50 / 100 * 0.21 = 0.105, and a radius of 3.7 is floored to 3. A
        // strength of zero or less clears any filter left by a previous draw.
        if (floatValue > 0.0f) {
            // strength is given in percent and scaled down to the mask's blur radius
            paint.setMaskFilter(new BlurMaskFilter((floatValue / 100.0f) * 0.21f, (int) Math.floor(((Float) controlPoint.getValue()).floatValue())));
        } else {
            paint.setMaskFilter(null);
        }
        int i = drawContext.width;
        int i2 = drawContext.height;
        RenderNode renderNode = this.renderNode;
        Canvas start = renderNode.start(i, i2);
        boolean drawn;
        try {
            drawn = drawContext.drawContent(start, paint);
        } catch (Throwable th) {
            renderNode.end(start);
            renderNode.setLayerPaint(paint);
            throw th;
        }
        // A null result means the content drew nothing, so no node is returned.
        if (!drawn) {
            renderNode.end(start);
            renderNode.setLayerPaint(paint);
            return null;
        }
        renderNode.end(start);
        renderNode.setLayerPaint(paint);
        return renderNode;
    }
}
