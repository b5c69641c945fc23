package com.dralatro.maker.publik.utils;

/** Text helpers of the caption editor. */
public class StringUtils {

    private StringUtils() {
    }

    /** The text laid out top to bottom: one character a line. */
    public static String char2VerChar(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() * 2);
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
