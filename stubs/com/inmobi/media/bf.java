/*
 * Stand-in for com.inmobi.media.bf, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.ViewClickDispatcher names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

import android.view.View;

public final class bf {
    private bf() {
    }

    public static void a(bf target, View view) {
    }

    public static void b(bf target, View view) {
    }
}
