/*
 * A chroma-key layer effect reads its key color and tolerance from a settings section and renders
 * the incoming image into a render node whose layer paint carries a mask filter. The constructor
 * picks either a static color array or an animated color source. setProgress advances whichever
 * sources exist, and render rebuilds the mask filter only when the color or tolerance changes,
 * using lastColor and lastPercent as a cache.
 */
package app.chromakey;

import android.graphics.Color;
import android.util.SparseArray;

import com.core.models.VisualFilterConfig;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;
import com.alvaza.graphics.TypedMaskFilter;

import java.util.List;

import animation.BlurSource;
import animation.ControlPoint;
import app.settings.search.SettingsIndex;
import property.ColorProperty;
import property.ScalarProperty;
import render.DrawContext;
import scaleutils.BaseImageItem;

public class ChromaKeyLayer extends LayerEffects.BaseEffect {
    public float[] keyColor;
    public ControlPoint colorSource;
    public BlurSource toleranceSource;

    public final Paint paint = new Paint();
    public final RenderNode renderNode = RenderNode.create("Keylight");
    public TypedMaskFilter maskFilter;

    /**
     * Initial values force the first render to build a filter, because NaN never compares equal,
     * so percent != lastPercent is true on the first call.
     */
    public int lastColor = -1;
    public float lastPercent = Float.NaN;

    public ChromaKeyLayer(SettingsIndex.Section section) {
        super(section, 1);

        List<SettingsIndex.Entry> effect = section.entries;
        SparseArray<SettingsIndex.Entry> byHash = section.entriesByHash;

        // Lookups only run when the section has more than one entry; otherwise every source stays
        // null and render returns null.
        if (effect.size() > 1) {
            // static key color or from control point source
            SettingsIndex.Entry keyLightEntry = byHash.get("Keylight 906-0004".toLowerCase().hashCode());
            // The entry's runtime type decides the source: a float entry gives a fixed color and
            // an array entry gives an animated one. Any other type leaves both null.
            if (keyLightEntry instanceof SettingsIndex.FloatEntry) {
                keyColor = (float[]) ((SettingsIndex.FloatEntry) keyLightEntry).value;
            } else if (keyLightEntry instanceof SettingsIndex.ArrayEntry) {
                colorSource = (ControlPoint) ((ColorProperty) ((SettingsIndex.ArrayEntry) keyLightEntry).value).This();
            }

            // key tolerance source
            SettingsIndex.Entry keyLightIntensityEntry = byHash.get("Keylight 906-0005".toLowerCase().hashCode());
            if (keyLightIntensityEntry instanceof SettingsIndex.BoolValueEntry) {
                toleranceSource = (BlurSource) ((ScalarProperty) ((SettingsIndex.BoolValueEntry) keyLightIntensityEntry).value).This();
            }
        }
    }

    public final int getColor() {
        if (colorSource != null) {
            float[] rgba = (float[]) colorSource.getValue();
            // Colors are stored as r, g, b, a, while toArgb takes alpha first, hence the index
            // order 3, 0, 1, 2.
            return BaseImageItem.toArgb(rgba[3], rgba[0], rgba[1], rgba[2]);
        } else if (keyColor != null) {
            return BaseImageItem.toArgb(keyColor[3], keyColor[0], keyColor[1], keyColor[2]);
        } else {
            return 0xFF00FF00; // default green screen
        }
    }

    @Override
    public final void setProgress(float progress) {
        if (colorSource != null) colorSource.setProgress(progress);
        if (toleranceSource != null) toleranceSource.setProgress(progress);
    }

    @Override
    public final RenderNode render(DrawContext ctx) {
        if (colorSource == null && keyColor == null) {
            return null;
        }

        // 设置VisualFilterConfig
        int color = getColor();

        // Tolerance is a percentage defaulting to 50; for example, 50 becomes 0.5 for both setMode
        // values.
        float percent =
                toleranceSource != null ? (float) toleranceSource.getValue() : 50f;

        if (getColor() != lastColor || percent != lastPercent) {
            // Black gets a different filter type with no chroma-key config.
            if (color == Color.BLACK) {
                maskFilter = new TypedMaskFilter(65561);
            } else {
                maskFilter = new TypedMaskFilter(65560,
                        new VisualFilterConfig.ChromaKey(color)
                                .setMode(2, (percent / 100f), (percent / 100f))
                                .build());
            }
            lastColor = color;
            lastPercent = percent;
        }

        paint.setMaskFilter(maskFilter);

        // 输出原始图像
        com.alvaza.graphics.Canvas canvas = renderNode.start(ctx.width, ctx.height);
        // The finally block ends recording and sets the paint even when drawing fails and null is
        // returned, so the node is never left open.
        try {
            if (!ctx.draw(canvas, null)) {
                return null;
            }
        } finally {
            renderNode.end(canvas);
            renderNode.setLayerPaint(paint);
        }
        return renderNode;
    }
}
