/*
 * Adapts any CharSequence to a Kotlin Sequence of its characters, with each iterator() call
 * starting a fresh pass through StringsKt.iterator.
 */
package app.text2;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class CharSequenceIterable implements Sequence {
    public final CharSequence sequence;

    public CharSequenceIterable(CharSequence charSequence) {
        this.sequence = charSequence;
    }

    @Override
    public final Iterator iterator() {
        return StringsKt.iterator(this.sequence);
    }
}
