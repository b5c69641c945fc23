/*
 * Empty marker interface with no members.
 */
package app.audio;

public interface CoreMarker {}
