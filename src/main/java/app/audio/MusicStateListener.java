/*
 * Declares no members; it serves only as a type.
 */
package app.audio;

public interface MusicStateListener {
}
