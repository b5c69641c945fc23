// Stand-in for the onegravity RTEditor's BackgroundColorEffect (library not served by Maven Central): a
// colour for the selection; null removes it.
package com.onegravity.rteditor.effects;

import com.onegravity.rteditor.spans.BackgroundColorSpan;

public class BackgroundColorEffect extends Effect<Integer> {
    @Override
    protected Object newSpan(Integer value) {
        return value == null ? null : new BackgroundColorSpan(value);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof android.text.style.BackgroundColorSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new BackgroundColorSpan(((android.text.style.BackgroundColorSpan) span).getBackgroundColor());
    }
}
