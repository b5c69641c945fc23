// Stand-in for the onegravity RTEditor's SuperscriptEffect (library not served by Maven Central): true
// sets the style on the selection, false removes it.
package com.onegravity.rteditor.effects;

public class SuperscriptEffect extends Effect<Boolean> {
    @Override
    protected Object newSpan(Boolean value) {
        return value != null && value ? new com.onegravity.rteditor.spans.SuperscriptSpan() : null;
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof com.onegravity.rteditor.spans.SuperscriptSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new com.onegravity.rteditor.spans.SuperscriptSpan();
    }
}
