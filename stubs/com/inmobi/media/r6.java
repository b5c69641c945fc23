/*
 * Stand-in for com.inmobi.media.r6, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.ViewTouchDispatcher names these static steps of it; with no
 * InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class r6 {
    private r6() {
    }

    public static boolean a(r6 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(r6 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(r6 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(r6 target, View view, MotionEvent event) {
        return false;
    }
}
