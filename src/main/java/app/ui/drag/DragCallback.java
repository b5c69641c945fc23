/*
 * Drives a vertical drag of one child view through ViewDragHelper. Horizontal movement is locked,
 * and the top is clamped between the provider's top padding and its draggable range. Each move
 * records currentTop and tells the DraggableView. On release the view settles at 0 or at the full
 * range. When a drag or settle ends idle at the range, the view's exportDialog gets onDragClosed.
 * The provider is cast to DraggableView throughout, so it must be one.
 */
package app.ui.drag;

import android.view.View;

import com.dralatro.ui.screen.home.story.view.drag.DraggableView;

import androidx.customview.widget.ViewDragHelper;

public final class DragCallback extends ViewDragHelper.Callback {
    public final DraggableRangeProvider rangeProvider;
    public final View capturableView;
    public int currentTop;
    public int dragState;

    public DragCallback(DraggableRangeProvider rangeProvider, View capturableView) {
        super();
        this.rangeProvider = rangeProvider;
        this.capturableView = capturableView;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // A repeated report of the same state is ignored.
        if (state == dragState) return;

        DraggableRangeProvider provider = rangeProvider;
        
        // 1 = dragging, 2 = settling, 0 = idle
        if ((dragState == 1 || dragState == 2)
                && state == 0 && currentTop >= provider.getDraggableRange()) {
            dragState = 0;
            DragListener exportDialog = ((DraggableView) provider).exportDialog;
            if (exportDialog != null) {
                exportDialog.onDragClosed();
            }
        }

        if (state == 1) {
            DragListener exportDialog = ((DraggableView) provider).exportDialog;
            if (exportDialog != null) {
                exportDialog.onDragProgress(0.0F);
            }
        }

        // Saved last so the checks above compare against the previous state.
        dragState = state;
    }

    @Override
    public final void onViewReleased(View v, float xvel, float yvel) {
        // A release exactly at top 0 does nothing, and neither does one already at the range.
        if (this.currentTop != 0) {
            DraggableRangeProvider provider = rangeProvider;

            if (this.currentTop >= provider.getDraggableRange()) {
                return;
            }

            int targetTop;
            // A downward fling faster than 800 goes to the full range; otherwise the nearer end
            // wins. With range 1000, a release at 600 settles at 1000 and one at 400 settles at 0.
            if (!(yvel > 800.0F)) {
                int halfRange = (int) (0.5F * (float) provider.getDraggableRange());
                targetTop = this.currentTop <= halfRange ? 0 : provider.getDraggableRange();
            } else {
                targetTop = provider.getDraggableRange();
            }

            DraggableView draggableView = (DraggableView) provider;
            if (draggableView.dragHelper.settleCapturedViewAt(draggableView.getPaddingLeft(), targetTop)) {
                // touching this field initialises ViewUtils
                draggableView.postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return rangeProvider.getDraggableRange();
    }

    @Override
    public final boolean tryCaptureView(View v, int pointerId) {
        return v.equals(capturableView);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        DraggableRangeProvider provider = rangeProvider;
        // Keeps top between the padding and the range. With padding 20 and range 1000, 1200
        // becomes 1000 and 5 becomes 20.
        return Math.min(Math.max(top, ((DraggableView) provider).getPaddingTop()), provider.getDraggableRange());
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left keeps the view horizontally fixed.
        return child.getLeft();
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        this.currentTop = top;
        ((DraggableView) rangeProvider).onDragPositionChanged();
    }
}
