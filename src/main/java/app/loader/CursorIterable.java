package app.loader;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The sequence, which may be walked once only (Kotlin's constrainOnce): a cursor can't rewind. */
public final class CursorIterable implements Sequence {
    private final Sequence once;

    public CursorIterable(Sequence sequence) {
        this.once = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator iterator() {
        return once.iterator();
    }
}
