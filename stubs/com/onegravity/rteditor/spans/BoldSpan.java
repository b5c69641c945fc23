// Stand-in for the onegravity RTEditor's BoldSpan (library not served by Maven Central).
package com.onegravity.rteditor.spans;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class BoldSpan extends StyleSpan {
    public BoldSpan() {
        super(Typeface.BOLD);
    }
}
