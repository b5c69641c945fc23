/*
 * Declares an empty interface whose implementers need supply no methods.
 */
package app.accessibility;

public interface Callback {
}
