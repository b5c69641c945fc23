/*
 * Converts the dp gaps to pixels with each item view's screen density and sets them as right and
 * bottom offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space (dp) after every item of a list: horizontal to its right, vertical below it. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalDp;
    private final int verticalDp;

    public SpacingDecoration(int horizontalDp, int verticalDp) {
        this.horizontalDp = horizontalDp;
        this.verticalDp = verticalDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Left and top stay 0. For example, 8 dp at density 2.625 gives 21 px, and 4 dp gives
        // 10.5, which Math.round makes 11.
        outRect.set(0, 0, Math.round(horizontalDp * density), Math.round(verticalDp * density));
    }
}
