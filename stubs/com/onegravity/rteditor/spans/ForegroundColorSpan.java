// Stand-in for the onegravity RTEditor's ForegroundColorSpan (library not served by Maven Central).
package com.onegravity.rteditor.spans;

public class ForegroundColorSpan extends android.text.style.ForegroundColorSpan {
    public ForegroundColorSpan(int color) {
        super(color);
    }
}
