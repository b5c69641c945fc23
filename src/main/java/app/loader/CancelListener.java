package app.loader;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Runs a sequence to its end. */
public final class CancelListener {
    private CancelListener() {
    }

    /** The sequence's elements in a list (Kotlin's Sequence.toList). */
    public static List collect(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
