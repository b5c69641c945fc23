/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.base2;

public interface Marker {
}
