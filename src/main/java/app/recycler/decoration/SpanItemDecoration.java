/*
 * Gives each RecyclerView item left, right and bottom offsets based on where it sits among the
 * grid's spans. Span count, index and size are read from either a GridLayoutManager or a
 * StaggeredGridLayoutManager into a GridItemData, and one proportional formula then handles both
 * cases.
 */
package app.recycler.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import util.ListUtils;

import app.dispatch.ErrorDispatcher;

import app.runner.PathBuilder;

public final class SpanItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Despite its name, this holds the spacing amount: it scales the left and right offsets and is
     * the whole bottom offset, while the column count comes from the layout manager.
     */
    public final int spanCount;

    public SpanItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridItemData gridItemData;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Views laid out by a GridLayoutManager carry its LayoutParams, which hold the span
            // index and span size from the latest layout pass.
            GridLayoutManager.LayoutParams spanLayoutParams = (GridLayoutManager.LayoutParams) layoutParams;
            gridItemData = new GridItemData(gridLayoutManager.mSpanCount,
                    spanLayoutParams.mSpanIndex,
                    spanLayoutParams.mSpanSize);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams2;
            // A staggered item fills either one span or, when full-span, all of them. Before a
            // span is assigned, mSpan is null and index -1 is used, so with 3 spans the left
            // offset becomes 4/3 of the spacing.
            gridItemData = new GridItemData(staggeredGridLayoutManager.mSpanCount,
                    staggeredLayoutParams.mSpan == null ? -1 : staggeredLayoutParams.mSpan.mIndex,
                    staggeredLayoutParams.mFullSpan ? staggeredGridLayoutManager.mSpanCount : 1);
        } else {
            // Other layout managers have no span data; the return leaves outRect unchanged if the
            // dispatcher call comes back.
            ErrorDispatcher.throwUnsupported("Bad layout params");
            return;
        }

        // Split the spacing between neighbours in proportion to the item's span position.
        outRect.left = (int) ((((float) (gridItemData.spanCount - gridItemData.spanIndex)) / ((float) gridItemData.spanCount)) * spanCount);
        // With 3 spans and spacing 30, index 0 gets left 30 and right 10, index 1 gets 20 and 20,
        // and index 2 gets 10 and 30, so facing gaps sum to 30 before float truncation.
        outRect.right = (int) ((((float) (gridItemData.spanIndex + gridItemData.spanSize)) / ((float) gridItemData.spanCount)) * spanCount);
        outRect.bottom = spanCount;
    }

    /**
     * Value holder for one item's span data; equals and hashCode both draw on all three fields, so
     * equal instances hash alike.
     */
    public static final class GridItemData {
        public final int spanCount;
        public final int spanIndex;
        public final int spanSize;

        public GridItemData(int spanCount, int spanIndex, int spanSize) {
            this.spanCount = spanCount;
            this.spanIndex = spanIndex;
            this.spanSize = spanSize;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GridItemData)) {
                return false;
            }
            GridItemData gridItemData = (GridItemData) other;
            if (spanCount != gridItemData.spanCount) {
                return false;
            }
            if (spanIndex != gridItemData.spanIndex) {
                return false;
            }
            return spanSize == gridItemData.spanSize;
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(spanCount) * 31;
            return Integer.hashCode(spanSize) + PathBuilder.combineHash(spanIndex, result, 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = PathBuilder.startToString(spanCount, spanIndex,
                    "GridItemData(spanCount=", ", spanIndex=", ", spanSize=");
            return ListUtils.finishToString(spanSize, ")", builder);
        }
    }

}
