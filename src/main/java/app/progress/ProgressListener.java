/*
 * Marker interface with no declared methods.
 */
package app.progress;

public interface ProgressListener {
}
