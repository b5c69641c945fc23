/*
 * Maps another sequence's elements on demand while it is iterated.
 */
package app.loader;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The sequence with each element passed through transform, lazily (Kotlin's Sequence.map). */
public final class MediaLoader implements Sequence {
    private final Sequence sequence;
    private final Function1 transform;

    public MediaLoader(Sequence sequence, Function1 transform) {
        this.sequence = sequence;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        // Each iterator() call rebuilds the mapped view, so transform reruns per walk; a once-only
        // source like CursorIterable throws on the second walk.
        return SequencesKt.map(sequence, transform).iterator();
    }
}
