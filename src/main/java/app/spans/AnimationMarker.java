/*
 * Declares an empty interface that classes can implement as a type tag.
 */
package app.spans;

public interface AnimationMarker {}
