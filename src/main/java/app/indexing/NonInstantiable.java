/*
 * Holds no state, and its public constructor ignores its argument.
 */
package app.indexing;

public final class NonInstantiable {

    public NonInstantiable(AppIndexBase appIndexBase) {
    }

    private NonInstantiable() {
    }
}
