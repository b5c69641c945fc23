/*
 * Marker annotation with no members; default retention hides it from runtime reflection.
 */
package ui.annotation;

public @interface Flag {
}
