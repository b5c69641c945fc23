// Stand-in for the onegravity RTEditor's SubscriptEffect (library not served by Maven Central): true
// sets the style on the selection, false removes it.
package com.onegravity.rteditor.effects;

public class SubscriptEffect extends Effect<Boolean> {
    @Override
    protected Object newSpan(Boolean value) {
        return value != null && value ? new com.onegravity.rteditor.spans.SubscriptSpan() : null;
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof com.onegravity.rteditor.spans.SubscriptSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new com.onegravity.rteditor.spans.SubscriptSpan();
    }
}
