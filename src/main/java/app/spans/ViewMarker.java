/*
 * Declares a memberless interface that implementing classes carry purely as a type tag.
 */
package app.spans;

public interface ViewMarker { }
