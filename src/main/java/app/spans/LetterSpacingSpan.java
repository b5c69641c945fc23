package app.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Letter spacing of a text range, in ems (the poster JSON stores thousandths of an em).
 */
public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(this.spacing);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setLetterSpacing(this.spacing);
    }
}
