/*
 * Stand-in for com.inmobi.media.kb, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.ActionRunnable names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class kb {
    private kb() {
    }

    public static void a(kb target) {
    }

    public static void b(kb target) {
    }

    public static void c(kb target) {
    }
}
