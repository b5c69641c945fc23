/*
 * Listens to a RecyclerView's scroll state and reports the start time of the middle visible item
 * once a drag by the user has come to rest. Call register to start listening and unRegister to
 * stop. The userScroll flag is set only by a drag, so a scroll started by code alone never reports
 * a time.
 */
package com.dralatro.maker.publik.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.adapter.BaseScrollAdapter;
import com.dralatro.maker.publik.model.ICommon;

/**
 * Ties a panel's item strip to the player: when the user scrolls the strip and it comes to rest,
 * the item in its middle is taken and the callback hears that item's start time.
 */
public class ScrollHandler {

    /** Hears the time (ms) the strip was scrolled to. */
    public interface ICallBack {
        void onProgress(int progress);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final BaseRVAdapter<?> adapter;
    private final ICallBack callBack;
    private boolean userScroll;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // A drag that ends in a fling goes through settling before idle. The flag stays set
            // until then, so the time is reported once, when the strip has fully stopped.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScroll = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && userScroll) {
                userScroll = false;
                onSettled();
            }
        }
    };

    public ScrollHandler(RecyclerView recyclerView, LinearLayoutManager layoutManager, BaseRVAdapter<?> adapter,
                         ICallBack callBack) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.callBack = callBack;
    }

    public void register() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void unRegister() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void onSettled() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // A negative first position means no item is visible, as in an empty list; a null callback
        // also ends the method.
        if (first < 0 || callBack == null) {
            return;
        }
        // Integer midpoint of the visible range; for example, first 3 and last 8 give item 5.
        int middle = (first + last) / 2;
        // Only a BaseScrollAdapter is asked for its item; with any other adapter nothing is
        // reported. The item's start is cast to int milliseconds.
        if (adapter instanceof BaseScrollAdapter) {
            ICommon item = ((BaseScrollAdapter<?>) adapter).getItem(middle);
            if (item != null) {
                callBack.onProgress((int) item.getStart());
            }
        }
    }
}
