package app.pool;

/**
 * Marker interface.
 */
public interface Marker {
}
