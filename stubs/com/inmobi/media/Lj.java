/*
 * Stand-in for com.inmobi.media.Lj, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.LoaderTask names these static steps of it; with no InMobi
 * ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class Lj {
    private Lj() {
    }

    public static void a(yq loader, fk request, Mj listener, Ej callback) {
    }

    public static void b(yq loader, fk request, Mj listener, Ej callback) {
    }
}
