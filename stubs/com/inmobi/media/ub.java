/*
 * Stand-in for com.inmobi.media.ub, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.DialogClickListener names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

public final class ub {
    private ub() {
    }

    public static void a(ub target, boolean flag, String message) {
    }

    public static void b(ub target, boolean flag, String message) {
    }
}
