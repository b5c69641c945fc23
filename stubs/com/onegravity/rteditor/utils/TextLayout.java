// Stand-in for the onegravity RTEditor's paragraph layout (library not served by Maven Central):
// the paragraphs of a text, split at line breaks.
package com.onegravity.rteditor.utils;

import java.util.ArrayList;

public class TextLayout {
    public final ArrayList<TextParagraph> paragraphs = new ArrayList<>();

    public TextLayout(CharSequence text) {
        int start = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) == '\n') {
                paragraphs.add(new TextParagraph(start, i));
                start = i + 1;
            }
        }
        paragraphs.add(new TextParagraph(start, length));
    }
}
