/*
 * Span marker carrying a fixed start offset, end offset and flag value, all final.
 */
package app.text;

public final class SpanInfo implements SpanMarker {
    public final int start;
    public final int end;
    public final int flags;

    public SpanInfo(int start, int end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
