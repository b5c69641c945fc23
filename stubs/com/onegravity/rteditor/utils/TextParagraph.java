// Stand-in for the onegravity RTEditor's paragraph (library not served by Maven Central): the
// start and end of one line of a text, end excluding the line break.
package com.onegravity.rteditor.utils;

public class TextParagraph {
    public final int start;
    public final int end;

    public TextParagraph(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
