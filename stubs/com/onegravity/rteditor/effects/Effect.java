// Stand-in for the onegravity RTEditor's Effect (library not served by Maven Central): a style that
// is applied to an RTEditText's selection (to all of its text when nothing is selected).
package com.onegravity.rteditor.effects;

import android.text.Editable;
import android.text.Spanned;

import com.onegravity.rteditor.RTEditText;

public abstract class Effect<V> {

    /** The span for the value, or null when the value removes the style. */
    protected abstract Object newSpan(V value);

    /** Whether the span is one this effect sets. */
    protected abstract boolean isSpan(Object span);

    public void applyToSelection(RTEditText editor, V value) {
        Editable text = editor.getText();
        if (text == null) {
            return;
        }
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0 || start == end) {
            start = 0;
            end = text.length();
        }
        apply(text, start, end, value);
    }

    protected void apply(Editable text, int start, int end, V value) {
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!isSpan(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            // the parts of the old span outside the range keep their style
            if (spanStart < start) {
                text.setSpan(copy(span), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(copy(span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        Object span = newSpan(value);
        if (span != null && start < end) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** A span like the given one, for the part of it that keeps the style. */
    protected abstract Object copy(Object span);
}
