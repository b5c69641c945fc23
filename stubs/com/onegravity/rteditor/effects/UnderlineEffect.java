// Stand-in for the onegravity RTEditor's UnderlineEffect (library not served by Maven Central): true
// sets the style on the selection, false removes it.
package com.onegravity.rteditor.effects;

public class UnderlineEffect extends Effect<Boolean> {
    @Override
    protected Object newSpan(Boolean value) {
        return value != null && value ? new android.text.style.UnderlineSpan() : null;
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof android.text.style.UnderlineSpan;
    }

    @Override
    protected Object copy(Object span) {
        return new android.text.style.UnderlineSpan();
    }
}
