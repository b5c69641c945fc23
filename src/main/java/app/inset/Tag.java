/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.inset;

public interface Tag {
}
