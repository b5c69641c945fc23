package com.dralatro.maker.publik.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of one group of items after another (the filters of each sort, side by side): it tells
 * its listener which item is now first on screen, and when the user has scrolled to the start or
 * the end so the group before (pull) or after (push) can be loaded.
 */
public class ParallaxRecyclerView extends RecyclerView {

    /** What the list reports while it is scrolled. */
    public interface OnLoadListener {
        /** The item at this position is now the first one on screen. */
        void firstItem(int position);

        /** The list was scrolled to its start. */
        void onPull();

        /** The list was scrolled to its end. */
        void onPush();
    }

    private OnLoadListener listener;
    private int firstPosition = RecyclerView.NO_POSITION;
    private boolean dragged;

    public ParallaxRecyclerView(Context context) {
        this(context, null);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (listener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // Reported once each time a scroll makes another item the first on screen (not a layout's
        // report of 0, 0: a refill of the list or a jump to a position, which the code makes).
        if (first != RecyclerView.NO_POSITION && first != firstPosition && (dx != 0 || dy != 0)) {
            firstPosition = first;
            listener.firstItem(first);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            dragged = true;
            return;
        }
        // Only a scroll the user made ends in a pull or a push, not one the code started.
        if (state != SCROLL_STATE_IDLE || !dragged || listener == null) {
            return;
        }
        dragged = false;
        boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
        boolean atStart = horizontal ? !canScrollHorizontally(-1) : !canScrollVertically(-1);
        boolean atEnd = horizontal ? !canScrollHorizontally(1) : !canScrollVertically(1);
        if (atStart) {
            listener.onPull();
        } else if (atEnd) {
            listener.onPush();
        }
    }
}
