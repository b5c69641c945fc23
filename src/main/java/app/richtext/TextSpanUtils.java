package app.richtext;

import android.text.Spanned;

import android.text.style.AbsoluteSizeSpan;

public abstract class TextSpanUtils {

    public static float getSpanSize(Spanned text, int start, int end, float defaultSize) {
        // Skip leading zero-width characters; -1 if only those remain
        while(true) {
            if(start >= end) {
                start = -1;
                break;
            }

            char ch = text.charAt(start);
            if(ch != '\u200b' && ch != '\uffef') {
                break;
            }

            ++start;
        }

        if(start >= 0) {
            AbsoluteSizeSpan[] spans = text.getSpans(start, start, AbsoluteSizeSpan.class);
            if(spans.length > 0) {
                return spans[spans.length - 1].getSize();
            }
        }

        // Also returned for an empty range or one holding only skipped characters.
        return defaultSize;
    }
}
