/*
 * Scrolls a RecyclerView through its LinearLayoutManager, either jumping to a position or
 * animating with a scroller that snaps the target item to the start of the list.
 */
package com.dralatro.maker.publik.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtil {


    /**
     * @param position
     * @param layoutManager
     * @param context
     * @param use       是否使用平滑措施
     */
    public static void smoothRv(int position, LinearLayoutManager layoutManager, Context context, boolean use) {
        if (position != RecyclerView.NO_POSITION) {
            if (use) {
                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(context);
                topSmoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(topSmoothScroller);
            } else {
                layoutManager.scrollToPosition(position);
            }
        }
    }


    /**
     * 使用平滑的方式展示数据
     * @param position
     * @param layoutManager
     * @param context
     */
    public static void smoothRv(int position, LinearLayoutManager layoutManager, Context context) {
            smoothRv(position,layoutManager,context,true);
    }

    /**
     * SNAP_TO_START on both axes aligns the target view's start with the parent's start, whichever
     * way the list scrolls. The default scroller would stop as soon as the item becomes visible.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }


        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }


    }




}
