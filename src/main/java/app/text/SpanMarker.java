/*
 * Empty marker interface implemented by DefaultMarker, SpanInfo and SpanKey.
 */
package app.text;

public interface SpanMarker {
}
