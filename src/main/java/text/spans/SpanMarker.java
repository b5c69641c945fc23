/*
 * Declares an empty final class with no members.
 */
package text.spans;

public final class SpanMarker {
}
