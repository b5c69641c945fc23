// Stand-in for the onegravity RTEditor's AlignmentSpan (library not served by Maven Central): a
// paragraph alignment that is mirrored for right-to-left paragraphs.
package com.onegravity.rteditor.spans;

import android.text.Layout;

public class AlignmentSpan implements android.text.style.AlignmentSpan {
    private final Layout.Alignment value;
    private final boolean rtl;

    public AlignmentSpan(Layout.Alignment value, boolean rtl) {
        this.value = value;
        this.rtl = rtl;
    }

    public Layout.Alignment getValue() {
        return value;
    }

    @Override
    public Layout.Alignment getAlignment() {
        if (!rtl || value == Layout.Alignment.ALIGN_CENTER) {
            return value;
        }
        return value == Layout.Alignment.ALIGN_NORMAL ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
    }
}
