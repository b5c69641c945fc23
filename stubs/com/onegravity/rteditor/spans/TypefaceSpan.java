// Stand-in for the onegravity RTEditor's TypefaceSpan (library not served by Maven Central): draws
// its text in the typeface of an RTTypeface.
package com.onegravity.rteditor.spans;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.onegravity.rteditor.fonts.RTTypeface;

public class TypefaceSpan extends MetricAffectingSpan {
    private final RTTypeface font;

    public TypefaceSpan(RTTypeface font) {
        this.font = font;
    }

    public RTTypeface getFont() {
        return font;
    }

    private void apply(Paint paint) {
        if (font != null && font.getTypeface() != null) {
            paint.setTypeface(font.getTypeface());
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        apply(tp);
    }
}
