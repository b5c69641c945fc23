/*
 * Reads a view's horizontal edges and margins with the layout direction taken into account; every
 * method except isRtl returns 0 for a null view. In left-to-right layout getStartEdge gives the
 * right edge and getEndEdge the left edge. In right-to-left layout the sides swap, and the boolean
 * flag moves the edge inward by the padding.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;



public final class LayoutDirection {
    private LayoutDirection() {
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == 1;//(View.LAYOUT_DIRECTION_RTL);
    }

    public static int getMarginStart2(View view) {
        if (view == null) {
            return 0;
        }
        // Precondition: the layout params must be MarginLayoutParams, otherwise the cast throws
        // ClassCastException.
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart();
    }

    public static int getMarginEnd2(View view) {
        if (view == null) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginEnd();
    }

    public static int getViewWidth(View view) {
        return view == null ? 0 : view.getWidth();
    }

    public static int getStartEdge(View view,boolean withStartPadding2) {
        if (view == null) {
            return 0;
        }
        // With left 10, right 110 and end padding 8: RTL with padding gives 18, LTR with padding
        // gives 102.
        if (isRtl(view)) {
            if (withStartPadding2) {
                int left = view.getLeft();
                return view.getPaddingEnd() + left;
            }
            return view.getLeft();
        }
        if (withStartPadding2) {
            int right = view.getRight();
            return right - view.getPaddingEnd();
        }
        return view.getRight();
    }

    public static int getEndEdge(View view, boolean withEndPadding){
        if (view == null) {
            return 0;
        }
        // With left 10, right 110 and start padding 4: RTL with padding gives 106, LTR with
        // padding gives 14.
        if (isRtl(view)) {
            if (withEndPadding) {
                int right = view.getRight();
                return right - view.getPaddingStart();
            }
            return view.getRight();
        }
        if (withEndPadding) {
            int left = view.getLeft();
            return view.getPaddingStart() + left;
        }
        return view.getLeft();
    }
}
