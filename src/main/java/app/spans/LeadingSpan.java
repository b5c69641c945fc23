package app.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Line height (leading) of a text range, in pixels; -1 keeps the font's own.
 */
public final class LeadingSpan implements LineHeightSpan {
    public final int leading;

    public LeadingSpan(int leading) {
        this.leading = leading;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        if (this.leading < 0) {
            return;
        }
        int height = fm.descent - fm.ascent;
        int extra = this.leading - height;
        fm.descent += extra;
        fm.bottom = fm.descent;
    }
}
