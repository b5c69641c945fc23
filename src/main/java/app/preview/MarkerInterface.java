/*
 * Empty interface with no members for types to implement as a tag.
 */
package app.preview;

public interface MarkerInterface {
}
