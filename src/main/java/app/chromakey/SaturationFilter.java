/*
 * Applies a two-step color effect whose strength comes from one animated level value. The
 * constructor takes that level source and a start and end color, fixed or tracked, from the
 * section's entries, and setProgress moves every present track to the given time. The render
 * method then reads the current values and does two steps. First it records the content, partly
 * desaturated, into contentNode. Then it redraws that node into colorMatrixNode through a matrix
 * that maps each channel from the start color toward the end color, with alpha scaled by the
 * level.
 */
package app.chromakey;

import android.graphics.ColorMatrix;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.ColorMatrixColorFilter;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import app.settings.search.SettingsIndex;

import values.ArrayValue;
import values.BoolValue;

import animation.AccessMarker;
import animation.BlurSource;
import animation.ControlPoint;

import render.DrawContext;

public class SaturationFilter extends Effects.BaseEffect {

    public BlurSource keyframeSource;
    public float[] startColor;
    public float[] endColor;
    public AccessMarker startColorTrack;
    public AccessMarker endColorTrack;

    /**
     * Each filter below wraps one of these matrices, and render rebuilds the matrices each frame
     * and passes them back in with setColorMatrix.
     */
    public final ColorMatrix saturationMatrix = new ColorMatrix();
    public final RenderNode colorMatrixNode = RenderNode.create("colorMatrix");
    public final RenderNode contentNode = RenderNode.create("content");
    public final ColorMatrixColorFilter saturationFilter = new ColorMatrixColorFilter(saturationMatrix);
    public final ColorMatrix scaleMatrix = new ColorMatrix();
    public final ColorMatrixColorFilter scaleFilter = new ColorMatrixColorFilter(scaleMatrix);

    // 预分配 Paint 对象
    public final Paint saturationPaint = new Paint();
    public final Paint scalePaint = new Paint();

    public SaturationFilter(SettingsIndex.Section paramSection) {
        super(paramSection, 1);
        int i = 0;
        // Each entry's role depends on its position: i counts only color entries, so a fixed color or
        // color track is read only from the first or second color entry. The boolean entry may sit
        // anywhere.
        for (SettingsIndex.Entry entry : paramSection.entries) {
            // A boolean entry becomes the level source and does not advance i. If there are
            // several, the last one wins.
            if (entry instanceof SettingsIndex.BoolValueEntry) {
                keyframeSource = (BlurSource) ((BoolValue) ((SettingsIndex.BoolValueEntry) entry).value).This();
                continue;
            } else if (entry instanceof SettingsIndex.FloatEntry) {
                if (i == 0) {
                    this.startColor = (float[]) ((SettingsIndex.FloatEntry) entry).value;
                } else if (i == 1) {
                    this.endColor = (float[]) ((SettingsIndex.FloatEntry) entry).value;
                }
            } else if (entry instanceof SettingsIndex.ArrayEntry) {
                if (i == 0) {
                    this.startColorTrack = (AccessMarker) ((ArrayValue) ((SettingsIndex.ArrayEntry) entry).value).This();
                } else if (i == 1) {
                    this.endColorTrack = (AccessMarker) ((ArrayValue) ((SettingsIndex.ArrayEntry) entry).value).This();
                }
            }
            i++;
        }
    }

    @Override
    public final void setProgress(float timeSeconds) {
        // Any source left null by the constructor is skipped, so only the tracks that exist follow
        // the time.
        ControlPoint keyframeSource = this.keyframeSource;
        if (keyframeSource != null) {
            keyframeSource.setTime(timeSeconds);
        }
        ControlPoint keyframeSource2 = this.startColorTrack;
        if (keyframeSource2 != null) {
            keyframeSource2.setTime(timeSeconds);
        }
        ControlPoint keyframeSource3 = this.endColorTrack;
        if (keyframeSource3 != null) {
            keyframeSource3.setTime(timeSeconds);
        }
    }


    @Override
    public final RenderNode render(DrawContext context) {
        float level = (Float) this.keyframeSource.getValue() / 100.0f;

        int width = context.width;
        int height = context.height;

        // Step 1: 渲染带饱和度滤镜的内容到 contentNode
        Canvas canvas = this.contentNode.start(width, height);
        this.saturationMatrix.setSaturation(1.0f - level);
        this.saturationFilter.setColorMatrix(this.saturationMatrix);
        Paint paint = this.saturationPaint;
        paint.setColorFilter(this.saturationFilter);
        boolean drawn = context.draw(canvas, paint);
        this.contentNode.end(canvas);
        // The node is ended before this check, so its recording is closed even when nothing was
        // drawn and step 2 is skipped.
        if (!drawn) return null;

        // Step 2: Paint contentNode 到颜色矩阵渲染节点，应用缩放色彩矩阵
        Canvas nodeCanvas = this.colorMatrixNode.start(width, height);
        // A color track, when present, overrides the fixed color for the same slot.
        float[] fromColor = this.startColorTrack != null ? (float[]) this.startColorTrack.getValue() : this.startColor;
        float[] toColor = this.endColorTrack != null ? (float[]) this.endColorTrack.getValue() : this.endColor;
        ColorMatrix scale = this.scaleMatrix;
        // Resetting to identity means that if either color is missing, only the alpha scale is
        // lost and colors pass through unchanged.
        scale.reset();
        if (fromColor != null && toColor != null) {
            // Each channel is scaled by the end minus the start value. With a red start of 0.2 and
            // end of 0.8, the scale is 0.6 and the offset is 51. Input red 0 becomes 51, and input
            // red 255 becomes 204, that is 0.8 times 255.
            scale.setScale(toColor[0] - fromColor[0], toColor[1] - fromColor[1], toColor[2] - fromColor[2], level);
            float[] array = scale.getArray();
            // The offset is 255 per unit of the start color, so a red value of 0.5 adds 127.5 to
            // red.
            array[4] = fromColor[0] * 255;
            array[9] = fromColor[1] * 255;
            array[14] = fromColor[2] * 255;
        }
        this.scaleFilter.setColorMatrix(scale);
        // The tinted layer's alpha is multiplied by the level. At a level of 1 it is fully opaque,
        // so the base layer is skipped.
        if (level < 1.0f) {
            // 未完全着色时先绘制去饱和的内容作为底层
            context.draw(nodeCanvas, paint);
        }
        Paint paint2 = this.scalePaint;
        paint2.setColorFilter(this.scaleFilter);
        nodeCanvas.drawNode(this.contentNode, paint2);
        this.colorMatrixNode.end(nodeCanvas);

        return this.colorMatrixNode;
    }


}
