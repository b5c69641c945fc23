package app.share;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpecialCharFilter implements InputFilter {

    // Rejects the whole input if it contains a control, private-use, surrogate or symbol character (e.g. emoji).
    @Override
    public final CharSequence filter(final CharSequence source, final int start,
                              final int end, final Spanned dest, final int dstart, final int dend) {
        // A null source is passed through as null, leaving the edit as it is.
        if (source == null) {
            return null;
        }

        for (int i = start; i < end; i++) {
            // charAt checks UTF-16 units, so each half of an emoji pair reports SURROGATE.
            final int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                || type == Character.CONTROL || type == Character.PRIVATE_USE) {
                // An empty result drops the whole inserted chunk, not just the offending
                // character.
                return "";
            }
        }
        return null;
    }

}
