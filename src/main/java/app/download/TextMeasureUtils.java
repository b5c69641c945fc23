/*
 * Measures text in whole pixels: the total width of a string, and a font's line height and descent
 * for a given Paint.
 */
package app.download;

import android.graphics.Paint;
import android.text.TextUtils;

public final class TextMeasureUtils {
    public static int measureTextWidth(Paint paint, String text) {
        if (paint == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        int totalWidth = 0;
        int cc = text.length();
        float[] widths = new float[cc];
        paint.getTextWidths(text, widths);
        for (int i = 0; i < cc; i++) {
            // Each glyph width is rounded up before summing, so widths 3.2 and 4.1 give 4 + 5 = 9,
            // not ceil(7.3) = 8.
            totalWidth += (int) Math.ceil(widths[i]);
        }
        return totalWidth;
    }

    public static int[] measureFontBounds(Paint paint) {
        if (paint == null) {
            return new int[]{0, 0};
        }
        int[] ret = new int[2];
        Paint.FontMetrics metrics = paint.getFontMetrics();
        final float height = metrics.bottom - metrics.top;
        final float baseline = metrics.descent;
        // top is negative, so bottom - top is the full line height: top -20.3 and bottom 5.1 give
        // ceil(25.4) = 26; slot 1 holds the rounded-up descent.
        ret[0] = (int) Math.ceil(height);
        ret[1] = (int) Math.ceil(baseline);
        return ret;
    }

}
