// Stand-in for the onegravity RTEditor's BackgroundColorSpan (library not served by Maven Central).
package com.onegravity.rteditor.spans;

public class BackgroundColorSpan extends android.text.style.BackgroundColorSpan {
    public BackgroundColorSpan(int color) {
        super(color);
    }
}
