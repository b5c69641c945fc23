package app.loader;

import java.util.Iterator;

import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * A generated sequence: the first element from seed, each next one from next(previous), ending at
 * the first null (Kotlin's generateSequence). The album loader walks cursor rows with it.
 */
public final class CursorMapper implements Sequence {
    private final Function0 seed;
    private final Function1 next;

    public CursorMapper(Function0 seed, Function1 next) {
        this.seed = seed;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new AbstractIterator<Object>() {
            private boolean started;
            private Object last;

            @Override
            protected void computeNext() {
                last = started ? next.invoke(last) : seed.invoke();
                started = true;
                if (last == null) {
                    done();
                } else {
                    setNext(last);
                }
            }
        };
    }
}
