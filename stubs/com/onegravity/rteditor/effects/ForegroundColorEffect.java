// Stand-in for the onegravity RTEditor's ForegroundColorEffect (library not served by Maven Central): a
// colour for the selection; null removes it.
package com.onegravity.rteditor.effects;

import com.onegravity.rteditor.spans.ForegroundColorSpan;

public class ForegroundColorEffect extends Effect<Integer> {
    @Override
    protected Object newSpan(Integer value) {
        return value == null ? null : new ForegroundColorSpan(value);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof android.text.style.ForegroundColorSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new ForegroundColorSpan(((android.text.style.ForegroundColorSpan) span).getForegroundColor());
    }
}
