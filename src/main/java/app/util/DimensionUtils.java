/*
 * Converts density-independent pixels to whole screen pixels.
 */
package app.util;

import android.content.Context;

public final class DimensionUtils {

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

}
