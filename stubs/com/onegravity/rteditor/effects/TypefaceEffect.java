// Stand-in for the onegravity RTEditor's TypefaceEffect (library not served by Maven Central): a
// font for the selection; null removes it.
package com.onegravity.rteditor.effects;

import com.onegravity.rteditor.fonts.RTTypeface;
import com.onegravity.rteditor.spans.TypefaceSpan;

public class TypefaceEffect extends Effect<RTTypeface> {
    @Override
    protected Object newSpan(RTTypeface value) {
        return value == null ? null : new TypefaceSpan(value);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof TypefaceSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new TypefaceSpan(((TypefaceSpan) span).getFont());
    }
}
