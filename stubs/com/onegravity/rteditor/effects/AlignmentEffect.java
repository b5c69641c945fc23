// Stand-in for the onegravity RTEditor's AlignmentEffect (library not served by Maven Central): an
// alignment for the whole paragraphs that the selection touches.
package com.onegravity.rteditor.effects;

import android.text.Editable;
import android.text.Layout;

import com.onegravity.rteditor.spans.AlignmentSpan;

public class AlignmentEffect extends Effect<Layout.Alignment> {
    @Override
    protected void apply(Editable text, int start, int end, Layout.Alignment value) {
        // widen the range to whole paragraphs
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        while (end < text.length() && text.charAt(end) != '\n') {
            end++;
        }
        super.apply(text, start, end, value);
    }

    @Override
    protected Object newSpan(Layout.Alignment value) {
        return value == null ? null : new AlignmentSpan(value, false);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof AlignmentSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new AlignmentSpan(((AlignmentSpan) span).getValue(), false);
    }
}
