/*
 * Converts a span's place in a text into a Bundle of ints under the short keys "0" to "4", in the
 * order start, end, flags, index and an optional nested extra bundle. The private constructor
 * prevents instances.
 */
package text.spans;

import android.os.Bundle;
import android.text.Spanned;

public final class SpanBundles {

    public static final String KEY_START;
    public static final String KEY_END;
    public static final String KEY_FLAGS;
    public static final String KEY_INDEX;
    public static final String KEY_EXTRA;

    static {
        KEY_START = Integer.toString(0, 36);
        KEY_END = Integer.toString(1, 36);
        KEY_FLAGS = Integer.toString(2, 36);
        KEY_INDEX = Integer.toString(3, 36);
        KEY_EXTRA = Integer.toString(4, 36);
    }

    private SpanBundles() {
    }

    /**
     * Start, end and flags are read from the text itself, so a span not attached to it gives -1
     * for start and end and 0 for flags.
     */
    public static Bundle spanToBundle(Spanned text, Object span, int index, Bundle extra) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_START, text.getSpanStart(span));
        bundle.putInt(KEY_END, text.getSpanEnd(span));
        bundle.putInt(KEY_FLAGS, text.getSpanFlags(span));
        bundle.putInt(KEY_INDEX, index);
        // A null extra leaves the key absent rather than storing null.
        if (extra != null) {
            bundle.putBundle(KEY_EXTRA, extra);
        }
        return bundle;
    }
}
