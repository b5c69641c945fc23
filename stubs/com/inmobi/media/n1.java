/*
 * Stand-in for com.inmobi.media.n1, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.StateRunnable names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class n1 {
    private n1() {
    }

    public static void b(n1 target) {
    }

    public static void c(n1 target) {
    }
}
