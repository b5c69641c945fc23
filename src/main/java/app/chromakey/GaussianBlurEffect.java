/*
 * Blurs its input by drawing the input context into a reused node whose layer paint carries a
 * normal blur mask filter. The radius comes from an animation built from the section's
 * boolean-valued entry, which setProgress advances. With no such entry the radius is 0 and no
 * filter is set. The layer sits at order 1 in the effect stack.
 */
package app.chromakey;

import com.alvaza.graphics.BlurMaskFilter;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.List;

import animation.BlurSource;
import app.settings.search.SettingsIndex;
import drawing.DrawContext;
import values.BoolValue;

// 高斯模糊效果
public class GaussianBlurEffect extends EffectStack.EffectLayer {
    public final Paint blurPaint = new Paint();
    public final RenderNode blurNode = RenderNode.create("GaussianBlur");
    public BlurSource blurParam;

    public GaussianBlurEffect(SettingsIndex.Section section) {
        super(section, 1);
        // If several entries are boolean-valued, the last one's animation wins.
        for (SettingsIndex.Entry e : (List<SettingsIndex.Entry>) section.entries) {
            if (e instanceof SettingsIndex.BoolValueEntry) {
                BoolValue v = (BoolValue) ((SettingsIndex.BoolValueEntry) e).value;
                blurParam = (BlurSource) v.createAnimation();
            }
        }
    }

    @Override public final void setProgress(float p) {
        BlurSource ref = blurParam;
        if (ref == null) return;
        ref.setProgress(p);
    }

    @Override public final RenderNode render(DrawContext ctx) {
        // For example, an animation value of 2.5 sets a 2.5 blur filter, while 0 or less clears
        // the filter so no blur carries over from an earlier call.
        float radius = blurParam == null ? 0.0f : ((Float) blurParam.getValue()).floatValue();
        Paint p = blurPaint;
        if (radius > 0.0f) { p.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)); }
        else p.setMaskFilter(null);
        int ox = ctx.offsetX, oy = ctx.offsetY;
        RenderNode node = blurNode;
        Canvas canvas = node.start(ox, oy);
        boolean ok;
        // The node is ended and given its paint even when apply throws, so the recording is never
        // left open.
        try {
            ok = ctx.apply(canvas, p);
        } catch (Throwable t) {
            node.end(canvas);
            node.setLayerPaint(p);
            throw t;
        }
        node.end(canvas);
        node.setLayerPaint(p);
        // The same blurNode is returned on every success; null makes EffectStack stop the chain.
        return ok ? node : null;
    }
}
