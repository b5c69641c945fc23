package app.text2;

import app.diagnostics.ErrorReporter;
import app.format.MessageText;

public class StringTruncation extends TextBase {
    /**
     * Returns the first count characters, clamped to the length. take(10, "abc") gives "abc".
     */
    public static String take(int count, String str) {
        str.getClass();
        if (count >= 0) {
            int length = str.length();
            return str.substring(0, count > length ? length : count);
        }
        // negative count is reported as an error
        ErrorReporter.report(MessageText.build(count, "Requested character count ", " is less than zero."));
        // Reached only if report returns, so callers then get null.
        return null;
    }
}
