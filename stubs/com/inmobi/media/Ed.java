/*
 * Stand-in for com.inmobi.media.Ed, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.EdInvoker names these static steps of it; with no InMobi ad
 * ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class Ed {
    private Ed() {
    }

    public static Object a(Ed target) {
        return null;
    }

    public static Object b(Ed target) {
        return null;
    }
}
