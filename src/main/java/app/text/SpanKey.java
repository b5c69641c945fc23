/*
 * Span marker pairing a text label with an occurrence number, both final.
 */
package app.text;

public final class SpanKey implements SpanMarker {
    public final String label;
    public final int occurrence;

    public SpanKey(String label, int occurrence) {
        this.label = label;
        this.occurrence = occurrence;
    }
}
