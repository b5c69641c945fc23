package app.text2;

import java.util.Iterator;

import app.sequences.LazySequence;

/**
 * Each iterator() call creates a fresh iterator over the wrapped sequence.
 */
public final class CharSequenceIterable implements LazySequence {
    public final CharSequence sequence;

    public CharSequenceIterable(CharSequence charSequence) {
        this.sequence = charSequence;
    }

    @Override
    public final Iterator iterator() {
        return new CharSequenceIterator(this.sequence);
    }
}
