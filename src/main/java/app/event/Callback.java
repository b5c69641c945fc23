/*
 * Declares an empty interface that adds no methods or constants.
 */
package app.event;

public interface Callback {
}
