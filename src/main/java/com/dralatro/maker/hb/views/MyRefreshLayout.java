/*
 * Adds bottom "load more" to a SwipeRefreshLayout that wraps a ListView. On layout, the first
 * child, if it is a ListView, gets an inflated footer and this layout as its scroll listener.
 * Touch interception only records raw Y on down and move. On release, or on any scroll, loading
 * starts once the last row is visible, no load is running and the drag went upward by more than
 * touch slop. The footer then shows progress and the listener is called. The listener must later
 * call setLoading(false) to hide the footer and clear the recorded Y values, or no further load
 * can start.
 */
package com.dralatro.maker.hb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public class MyRefreshLayout extends SwipeRefreshLayout implements
        AbsListView.OnScrollListener {
    /**
     * 判断上拉的最小滑动距离
     */

    public int touchSlop;
    /**
     * 底部布局
     */
    public View footerView;
    /**
     * 正在加载
     */
    public boolean loading = false;
    /**
     * listview
     */
    public ListView listView;
    /**
     * 按下时的Y值，用于在up时判断是否在滑动
     */
    public int downY;
    /**
     * Raw Y of the latest move event, compared with downY to detect an upward pull.
     */
    public int moveY;
    /**
     * 加载更多的监听器
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * 底部提示文字
     */
    public TextView footerText;
    /**
     * Spinner in the footer, shown and hidden together with footerText.
     */
    public ProgressBar footerProgress;
    /**
     * Static, so it is shared by every instance.
     */
    public static boolean disabled = false;

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each new instance clears the shared flag, which re-enables touch handling for all
        // instances.
        disabled = false;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated without a parent, so it can later be added to the ListView as a footer.
        footerView = LayoutInflater.from(context).inflate(
                R.layout.listview_footer, null, false);
        footerText = (TextView) footerView
                .findViewById(R.id.pull_to_refresh_loadmore_text);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.pull_to_refresh_load_progress);
    }

    public static void setDisabled(boolean disabled) {
        MyRefreshLayout.disabled = disabled;
    }

    /**
     * 记录按下和移动时的Y值，抬起时如果满足条件则开始加载更多
     *
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, it never intercepts and records nothing, so neither refresh nor load-more
        // can start.
        if (disabled) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoadMore()) {
                    startLoadMore();
                }
                break;
            default:
                break;

        }
        // Recording Y here does not change the intercept decision, which stays with the
        // superclass.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否可以加载更多， 条件是到了最底部，listview不在加载中，且为上拉操作.
     */
    private boolean canLoadMore() {
        // All three conditions must hold, and a running load blocks any new one.
        return isBottom() && !loading && isPullUp();
    }

    /**
     * 判断是否到了最底部
     */
    private boolean isBottom() {

        // Before a ListView child is found this returns false.
        if (listView != null && listView.getAdapter() != null) {
            // Once a footer is added, the list's adapter count includes it: with 20 items the
            // count is 21, so this holds when position 20, the footer, is visible.
            return listView.getLastVisiblePosition() == (listView.getAdapter()
                    .getCount() - 1);
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Retries on every layout until a ListView is found; after that the footer is never added
        // again.
        if (listView == null) {
            // 获取ListView对象
            addFooter();
        }
    }

    /**
     * 获取ListView对象,添加到底部和滑动事件。
     */
    private void addFooter() {
        // Only the first child is checked; any other layout leaves listView null.
        int childs = getChildCount();
        if (childs > 0) {
            View childView = getChildAt(0);
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                // 底部增加loadMoreView
                listView.addFooterView(footerView);
                listView.setOnScrollListener(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disabled) return false;
        return super.onTouchEvent(ev);
    }

    /**
     * 开始加载更多
     */
    private void startLoadMore() {
        // Without a listener nothing happens and loading stays false.
        if (loadMoreListener != null) {
            //数据处理结束后,要调用 加载结束接口
            setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 判断是否是上拉而非下拉
     */
    private boolean isPullUp() {
        // Raw Y grows downward, so an upward drag makes downY larger: down 800 and move 700 with
        // slop 24 give 100 > 24.
        return (downY - moveY) > touchSlop;
    }

    /**
     * 设置底部是否显示loading 图标
     */
    public void setLoading(boolean loading) {
        // Also called by startLoadMore with true before the listener runs.
        this.loading = loading;
        if (loading) {
            footerText.setText(R.string.loading);
            footerText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);
        } else {
            footerText.setVisibility(View.GONE);
            footerProgress.setVisibility(View.GONE);
            // Zeroing both makes isPullUp false until a new gesture records fresh values.
            downY = 0;
            moveY = 0;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Checking on scroll too means a load can start while the list is still moving, using Y
        // values from the last gesture.
        if (canLoadMore()) {
            startLoadMore();
        }
    }

    /**
     * 上拉加载更多监听器
     */

    public interface OnLoadMoreListener {
        /**
         * 上拉加载更多
         */
        void onLoadMore();
    }
}
