/*
 * Keeps a fast scroller FS in step with a RecyclerView. Scroll-state changes start or finish the
 * indicators of the scroller's view provider, and each scroll event recomputes the handle position
 * as a fraction of the scrollable distance. It reads and writes the scroller's fields directly,
 * and it keeps its own last seen state so that indicators react only when scrolling begins or
 * ends.
 */
package ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.particle.ly.lyrical.status.maker.lib.fs.FS;

import java.util.ArrayList;
import java.util.Iterator;

import fastscroll.Indicator;
import fastscroll.ViewProvider;

public class FastScrollListener extends RecyclerView.OnScrollListener {

    public final FS scroller;
    /**
     * Previous state seen by onScrollStateChanged; it starts idle so the first non-idle state
     * counts as a scroll start.
     */
    public int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Raw list; updateScrollerPosition only checks whether it has an entry.
     */
    public final ArrayList listeners = new ArrayList();

    public FastScrollListener(FS FS) {
        this.scroller = FS;
    }

    /**
     * Reacts only when the state crosses the idle boundary; for example, DRAGGING followed by
     * SETTLING matches neither branch and notifies no indicator.
     */
    @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        FS FS = this.scroller;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
            ViewProvider viewProvider = FS.getViewProvider();
            Indicator primaryIndicator = viewProvider.primaryIndicator;
            // Indicators are created on first use and cached on the view provider, so later
            // transitions reuse the same instances.
            if (primaryIndicator == null) {
                primaryIndicator = viewProvider.createPrimaryIndicator();
                viewProvider.primaryIndicator = primaryIndicator;
            }
            if (primaryIndicator != null) {
                if (primaryIndicator == null) {
                    primaryIndicator = viewProvider.createPrimaryIndicator();
                    viewProvider.primaryIndicator = primaryIndicator;
                }
                primaryIndicator.onScrollFinished();
            }
            Indicator secondaryIndicator = viewProvider.secondaryIndicator;
            if (secondaryIndicator == null) {
                secondaryIndicator = viewProvider.createSecondaryIndicator();
                viewProvider.secondaryIndicator = secondaryIndicator;
            }
            if (secondaryIndicator == null) {
                secondaryIndicator = viewProvider.createSecondaryIndicator();
                viewProvider.secondaryIndicator = secondaryIndicator;
            }
            secondaryIndicator.onScrollFinished();
        } else if (newState != RecyclerView.SCROLL_STATE_IDLE && this.lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewProvider viewProvider = FS.getViewProvider();
            Indicator primaryIndicator = viewProvider.primaryIndicator;
            if (primaryIndicator == null) {
                primaryIndicator = viewProvider.createPrimaryIndicator();
                viewProvider.primaryIndicator = primaryIndicator;
            }
            if (primaryIndicator != null) {
                if (primaryIndicator == null) {
                    primaryIndicator = viewProvider.createPrimaryIndicator();
                    viewProvider.primaryIndicator = primaryIndicator;
                }
                primaryIndicator.onScrollStarted();
            }
            Indicator secondaryIndicator = viewProvider.secondaryIndicator;
            if (secondaryIndicator == null) {
                secondaryIndicator = viewProvider.createSecondaryIndicator();
                viewProvider.secondaryIndicator = secondaryIndicator;
            }
            if (secondaryIndicator == null) {
                secondaryIndicator = viewProvider.createSecondaryIndicator();
                viewProvider.secondaryIndicator = secondaryIndicator;
            }
            secondaryIndicator.onScrollStarted();
        }
        // Recorded after both branches so the next call compares against this state.
        this.lastScrollState = newState;
    }

    @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FS FS = this.scroller;
        // No update while the handle is missing, while the user is dragging it, or while the
        // scroller's list has no children, so a touch-driven position is not overwritten.
        if (FS.handle == null
                || FS.draggingHandle
                || FS.recyclerView.getChildCount()
                <= 0) {
            return;
        }
        updateScrollerPosition(recyclerView);
    }

    /**
     * Sets the handle to the offset divided by the scrollable distance, on the axis FS reports.
     */
    public final void updateScrollerPosition(RecyclerView recyclerView) {
        int offset;
        FS FS = this.scroller;
        int extent;
        int range;
        if (FS.isVertical()) {
            offset = recyclerView.computeVerticalScrollOffset();
            extent = recyclerView.computeVerticalScrollExtent();
            range = recyclerView.computeVerticalScrollRange();
        } else {
            offset = recyclerView.computeHorizontalScrollOffset();
            extent = recyclerView.computeHorizontalScrollExtent();
            range = recyclerView.computeHorizontalScrollRange();
        }
        // The scrollable distance is range minus extent: with range 1000, extent 200 and offset
        // 400, the position is 400 / 800 = 0.5, and content that fits gives 0 rather than dividing
        // by zero.
        int i = range - extent;
        FS.setScrollerPosition(i > 0 ? ((float) offset) / ((float) i) : 0f);
        Iterator it = this.listeners.iterator();
        if (!it.hasNext()) {
            return;
        }
        it.next();
    }
}
