package app.poster.editor;

import java.io.File;

import app.callback2.TwoArgFunction;

/**
 * Comparisons used to sort lists (through ViewOrderComparator); kind chooses which: 9 and 10 put
 * files newest first (by their last-modified time), any other kind compares in natural order.
 */
public final class OpDispatcher implements TwoArgFunction {
    public final int kind;

    public OpDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 9:
            case 10:
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            default:
                return ((Comparable) first).compareTo(second);
        }
    }
}
