/*
 * Stand-in for com.inmobi.ads.rendering.InMobiAdActivity of the InMobi SDK (which no registry
 * serves): the activity its full-screen ads show in. app.ads.touch.AdTouchListener names its static
 * touch handlers; with no InMobi ad ever shown no touch is consumed.
 */
package com.inmobi.ads.rendering;

import android.view.MotionEvent;
import android.view.View;

public final class InMobiAdActivity {
    private InMobiAdActivity() {
    }

    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
