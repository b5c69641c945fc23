/*
 * Empty implementation of SpanMarker with no fields or behaviour.
 */
package app.text;

public final class DefaultMarker implements SpanMarker {
}
