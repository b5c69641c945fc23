/*
 * Static delegates to BitmapUtils2's rect helpers and its resource check, with no logic or state
 * of their own. Each method forwards its arguments unchanged and in order. fitRectFToRatio,
 * fitRectToRatio and fitNormalizedRectToRatio are second names for computeFitRect,
 * computeScaledRect and computeNormalizedRect. A change to one of those BitmapUtils2 methods
 * therefore reaches both names.
 */
package ae.quarevex;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The rect-fitting helpers of BitmapUtils2 under the name the engine's layout code calls them by.
 */
public final class SampleSizeCalculator {
    private SampleSizeCalculator() {
    }

    /**
     * Returns nothing, so any result is whatever BitmapUtils2 writes into rect.
     */
    public static void alignRectTo16(float sizeRatio, int outputWidth, int outputHeight, Rect rect, boolean divisibleBy16) {
        BitmapUtils2.alignRectTo16(sizeRatio, outputWidth, outputHeight, rect, divisibleBy16);
    }

    public static void computeFitRect(float sizeRatio, int outputWidth, int outputHeight, RectF fitRect) {
        BitmapUtils2.computeFitRect(sizeRatio, outputWidth, outputHeight, fitRect);
    }

    public static void computeNormalizedRect(float sizeRatio, int outputWidth, int outputHeight, RectF normalizedRect) {
        BitmapUtils2.computeNormalizedRect(sizeRatio, outputWidth, outputHeight, normalizedRect);
    }

    public static void computeScaledRect(float sizeRatio, int outputWidth, int outputHeight, Rect scaledRect) {
        BitmapUtils2.computeScaledRect(sizeRatio, outputWidth, outputHeight, scaledRect);
    }

    /**
     * Unlike the void methods here, this one gives its result as a return value.
     */
    public static Rect cropRectToRatio(float sizeRatio, Rect rect) {
        return BitmapUtils2.cropRectToRatio(sizeRatio, rect);
    }

    public static RectF scaleRectF(RectF rectF, float xScale, float yScale) {
        return BitmapUtils2.scaleRectF(rectF, xScale, yScale);
    }

    /**
     * Only the context and path go through; any lookup happens in BitmapUtils2.
     */
    public static boolean resourceExists(Context context, String resourcePath) {
        return BitmapUtils2.resourceExists(context, resourcePath);
    }

    /**
     * Same call with the same arguments as computeFitRect.
     */
    public static void fitRectFToRatio(float sizeRatio, int outputWidth, int outputHeight, RectF fitRect) {
        BitmapUtils2.computeFitRect(sizeRatio, outputWidth, outputHeight, fitRect);
    }

    /**
     * Same call with the same arguments as computeScaledRect.
     */
    public static void fitRectToRatio(float sizeRatio, int outputWidth, int outputHeight, Rect scaledRect) {
        BitmapUtils2.computeScaledRect(sizeRatio, outputWidth, outputHeight, scaledRect);
    }

    /**
     * Same call with the same arguments as computeNormalizedRect.
     */
    public static void fitNormalizedRectToRatio(float sizeRatio, int outputWidth, int outputHeight, RectF normalizedRect) {
        BitmapUtils2.computeNormalizedRect(sizeRatio, outputWidth, outputHeight, normalizedRect);
    }
}
