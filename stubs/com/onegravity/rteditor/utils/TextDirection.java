// Stand-in for the onegravity RTEditor's text direction helper (library not served by Maven
// Central): whether a part of a text reads right to left.
package com.onegravity.rteditor.utils;

public final class TextDirection {
    private TextDirection() {
    }

    /** True when the first letter with a strong direction in [start, end) is right-to-left. */
    public static boolean isRtl(CharSequence text, int start, int end) {
        end = Math.min(end, text.length());
        for (int i = Math.max(0, start); i < end; i++) {
            byte d = Character.getDirectionality(text.charAt(i));
            if (d == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                return false;
            }
            if (d == Character.DIRECTIONALITY_RIGHT_TO_LEFT || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return true;
            }
        }
        return false;
    }
}
