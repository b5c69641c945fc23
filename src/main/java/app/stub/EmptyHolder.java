/*
 * Declares a final class with no members, holding no state.
 */
package app.stub;

public final class EmptyHolder {
}
