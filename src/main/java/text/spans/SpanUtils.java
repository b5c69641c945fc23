/*
 * Sets a span on a builder as exclusive-exclusive, first removing spans of the same class with the
 * same range and flags, so repeated calls do not stack identical spans.
 */
package text.spans;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public final class SpanUtils {

    private SpanUtils() {}

    public static void replaceSpan(SpannableStringBuilder sb, Object span, int start, int end) {
        // getSpans also returns spans that only overlap the range, which is why each one is
        // checked for an exact match.
        Object[] existingSpans = sb.getSpans(start, end, span.getClass());
        for (Object previousSpan : existingSpans) {
            if (sb.getSpanStart(previousSpan) == start
                    && sb.getSpanEnd(previousSpan) == end
                    && sb.getSpanFlags(previousSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                sb.removeSpan(previousSpan);
            }
        }
        sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
