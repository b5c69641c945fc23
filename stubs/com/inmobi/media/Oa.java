/*
 * Stand-in for com.inmobi.media.Oa, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.LogFinalizerSupplier names these static steps of it; with
 * no InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class Oa {
    private Oa() {
    }

    public static Object a(Oa target, String name) {
        return null;
    }

    public static Object a(Oa target) {
        return null;
    }
}
