/*
 * Stand-in for com.inmobi.media.V, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.ValueSupplier names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class V {
    private V() {
    }

    public static Object b(V target) {
        return null;
    }

    public static Object c(V target) {
        return null;
    }
}
