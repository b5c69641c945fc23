/*
 * Spaces RecyclerView items in a grid of equal-width columns. Each item's column comes from its
 * adapter position, and the spacing is split between left and right so every cell gives up the
 * same width. includeEdge decides whether the outer border also gets spacing.
 */
package app.recycler.decoration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0) {
            // Assumes every item fills exactly one span, and spanCount must be nonzero; with
            // spanCount 3, position 4 lands in column 1.
            int column = position % spanCount;
            if (includeEdge) {
                // Spacing 30 with 3 columns gives columns 0, 1, 2 left 30, 20, 10 and right 10,
                // 20, 30, so inner gaps and both outer edges are all 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Same setup without edges gives left 0, 10, 20 and right 20, 10, 0, so inner gaps
                // are still 30, outer edges are 0, and only rows after the first get top spacing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        } else {
            // A view with no adapter position, such as one being removed, gets no offsets.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

    // Bit 4 of defaultsMask means includeEdge was not given and defaults to false.
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(spanCount, spacing, (defaultsMask & 4) != 0 ? false : includeEdge);
    }

}
