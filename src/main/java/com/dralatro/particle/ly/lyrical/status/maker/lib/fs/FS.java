package com.dralatro.particle.ly.lyrical.status.maker.lib.fs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fastscroll.ViewProvider;
import ui.scroll.FastScrollListener;
import ui.scroll.ScrollerTouchListener;

/**
 * Fast scroller for a RecyclerView: a track with a draggable handle that follows the list's
 * scroll position and scrolls the list when dragged.
 */
public class FS extends LinearLayout {
    /** Shared flag the touch listener reads when a drag starts. */
    public static int resumeFinish;

    public View handle;
    public boolean draggingHandle;
    public RecyclerView recyclerView;
    private ViewProvider viewProvider;
    private final FastScrollListener scrollListener = new FastScrollListener(this);

    public FS(Context context) {
        this(context, null);
    }

    public FS(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setClipChildren(false);
    }

    public ViewProvider getViewProvider() {
        return viewProvider;
    }

    /** Replaces the handle with the one the provider makes. */
    public void setViewProvider(ViewProvider provider) {
        removeAllViews();
        viewProvider = provider;
        handle = provider.provideHandleView(this);
        addView(handle);
        handle.setOnTouchListener(new ScrollerTouchListener(this));
    }

    /** Attaches the scroller to the list it drives. */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    /** Places the handle at the given fraction (0..1) of the track. */
    public void setScrollerPosition(float fraction) {
        if (handle == null) {
            return;
        }
        float f = Math.max(0f, Math.min(1f, fraction));
        if (isVertical()) {
            handle.setY(f * (getHeight() - handle.getHeight()));
        } else {
            handle.setX(f * (getWidth() - handle.getWidth()));
        }
    }

    /** Scrolls the scroller's list to the item at the given fraction (0..1) of its length. */
    public static void scrollRecyclerView(FS scroller, float fraction) {
        RecyclerView list = scroller.recyclerView;
        if (list == null || list.getAdapter() == null) {
            return;
        }
        int count = list.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        int position = (int) (Math.max(0f, Math.min(1f, fraction)) * (count - 1));
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            list.scrollToPosition(position);
        }
    }
}
