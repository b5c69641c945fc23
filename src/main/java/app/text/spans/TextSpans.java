/*
 * Exposes a shared TextSpans instance and two static, mutable SpannableString slots.
 */
package app.text.spans;

import android.text.SpannableString;

public final class TextSpans {

    private TextSpans() {
    }

    public static final TextSpans instance = new TextSpans();
    public static SpannableString firstSpan, secondSpan;
}
