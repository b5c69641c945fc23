package com.dralatro.particle.ly.lyrical.status.maker.lib.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.banner.BannerAdapter;
import app.poster.editor.BannerHost;

/**
 * Banner of pages in a ViewPager2 that turns to the next page on a timer while its lifecycle
 * owner is started. binder supplies and binds the pages, adapter handles their clicks.
 */
public class BannerViewPager extends FrameLayout implements DefaultLifecycleObserver {
    /** Look of the page indicator. */
    public static final class IndicatorStyle {
        public int shape;
        public int spacing;
        public int selectedColor;
        public int unselectedColor;
        public int width;
        public int height;
    }

    /** Look and paging of the banner. */
    public static final class Style {
        public int orientation;
        public int visibility;
        public final IndicatorStyle indicator = new IndicatorStyle();
        public int alignment;
        public int transformMode;
        public float transformValue;
        public int paddingStart;
        public int paddingEnd;
        public int pageMargin;
    }

    /** Holds the style the banner is shown with. */
    public static final class AnimationHolder {
        public final Style style = new Style();
    }

    public static final long INTERVAL = 3000L;

    public final AnimationHolder animationHolder = new AnimationHolder();
    public final ViewPager2 pager;
    public BannerHost adapter;
    public BannerAdapter binder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!running || binder == null) {
                return;
            }
            int count = binder.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the given items through binder, with adapter as their click host. */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        if (binder == null) {
            return;
        }
        binder.host = adapter;
        binder.looping = items.size() > 1;
        binder.items.clear();
        binder.items.addAll(items);
        Style style = animationHolder.style;
        pager.setOrientation(style.orientation == ViewPager2.ORIENTATION_VERTICAL
                ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
        pager.setPadding(style.paddingStart, 0, style.paddingEnd, 0);
        pager.setAdapter(binder);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        running = true;
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, INTERVAL);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        running = false;
        handler.removeCallbacks(turnPage);
    }
}
