// Stand-in for the onegravity RTEditor's ParagraphSpanProcessor (library not served by Maven
// Central): collects one span per paragraph and then sets each over its paragraph, replacing the
// spans of the same kind that were there.
package com.onegravity.rteditor.effects;

import android.text.Spannable;
import android.text.Spanned;

import com.onegravity.rteditor.utils.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class ParagraphSpanProcessor<T> {
    private final List<Object[]> pending = new ArrayList<>();

    public void addParagraphSpan(T span, TextParagraph paragraph) {
        pending.add(new Object[]{span, paragraph});
    }

    public void process(Spannable text) {
        for (Object[] entry : pending) {
            Object span = entry[0];
            TextParagraph paragraph = (TextParagraph) entry[1];
            int start = Math.max(0, Math.min(paragraph.start, text.length()));
            int end = Math.max(start, Math.min(paragraph.end, text.length()));
            for (Object old : text.getSpans(start, end, span.getClass())) {
                if (text.getSpanStart(old) >= start && text.getSpanEnd(old) <= end) {
                    text.removeSpan(old);
                }
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        pending.clear();
    }
}
