package app.text;

import android.text.SpannableStringBuilder;

public final class SpanUtils {
    private SpanUtils() {
    }

    // Drops spans of the same class that cover exactly this range with flags 33
    // (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), then sets the new span with those flags.
    public static void replaceSpan(SpannableStringBuilder target, Object span, int start, int end) {
        // getSpans also returns spans that only overlap or touch the range, so the exact start,
        // end and flags check below is needed.
        Object[] existing = target.getSpans(start, end, span.getClass());

        for (Object o : existing) {
            if (target.getSpanStart(o) == start && target.getSpanEnd(o) == end && target.getSpanFlags(o) == 33) {
                target.removeSpan(o);
            }
        }

        target.setSpan(span, start, end, 33);
    }
}
