// Stand-in for the onegravity RTEditor's ItalicEffect (library not served by Maven Central): true
// sets the style on the selection, false removes it.
package com.onegravity.rteditor.effects;

public class ItalicEffect extends Effect<Boolean> {
    @Override
    protected Object newSpan(Boolean value) {
        return value != null && value ? new com.onegravity.rteditor.spans.ItalicSpan() : null;
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof com.onegravity.rteditor.spans.ItalicSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new com.onegravity.rteditor.spans.ItalicSpan();
    }
}
