/*
 * Span that draws and measures its text with a given Typeface object rather than a family name,
 * giving the same typeface to both the draw and the measure paint so widths match what is
 * rendered.
 */
package com.dralatro.poster.ui.screen.editor.helper.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        applyTypefaceToPaint(paint, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypefaceToPaint(paint, typeface);
    }

    // Fakes bold and italic where the paint had them but the new typeface does not
    public static void applyTypefaceToPaint(TextPaint paint, Typeface newTypeface) {
        Typeface currentTypeface = paint.getTypeface();
        int oldStyle = currentTypeface == null ? 0 : currentTypeface.getStyle();
        int newStyle = newTypeface.getStyle();
        // Only styles lost in the switch are faked: old bold italic (3) with new bold (1) gives 3
        // & ~1 = 2, so only the -0.25 skew is applied.
        int delta = oldStyle & ~newStyle;
        if ((delta & 1) != 0) paint.setFakeBoldText(true);
        if ((delta & 2) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(newTypeface);
    }
}
