package util;

/** Maps a position of a looping list onto its items: the position modulo the item count. */
public final class PositionWrap {
    private PositionWrap() {
    }

    /** size must be above 0: with 3 items, positions 0..5 give 0, 1, 2, 0, 1, 2. */
    public static int wrap(int position, int size) {
        return position % size;
    }
}
