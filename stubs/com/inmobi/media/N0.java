/*
 * Stand-in for com.inmobi.media.N0, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.ViewActionRunnable names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public final class N0 {
    private N0() {
    }

    public static void a(N0 target, View view, long delay, boolean immediate, oj listener) {
    }

    public static void a(N0 target, Activity activity, long delay, boolean immediate, oj listener) {
    }
}
