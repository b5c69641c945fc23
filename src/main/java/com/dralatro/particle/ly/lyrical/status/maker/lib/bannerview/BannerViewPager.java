package com.dralatro.particle.ly.lyrical.status.maker.lib.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.banner.BannerAdapter;
import app.poster.editor.BannerHost;
import util.PositionWrap;

/**
 * Banner of pages in a ViewPager2 that turns to the next page on a timer while its lifecycle
 * owner is started. binder supplies and binds the pages, adapter handles their clicks. A row of
 * marks at the bottom, one a page, shows the current page in the style's selected colour.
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
    /** The page indicator: one mark a page, shown when the style's visibility says so. */
    public final LinearLayout indicatorView;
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
        indicatorView = new LinearLayout(context);
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Inside the page's 12 dp side margins, clear of its round corners.
        params.setMargins(margin * 3, margin, margin * 3, margin);
        addView(indicatorView, params);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectMark(position);
            }
        });
    }

    /** Lays out one mark a page in the style's shape, size and alignment. */
    private void showMarks(int count) {
        IndicatorStyle indicator = animationHolder.style.indicator;
        indicatorView.removeAllViews();
        for (int i = 0; i < count; i++) {
            GradientDrawable mark = new GradientDrawable();
            // CIRCLE (0) is round, DASH (2) a bar, ROUND_RECT (4) a bar with round ends.
            mark.setShape(indicator.shape == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            mark.setCornerRadius(indicator.shape == 4 ? indicator.height / 2f : 0f);
            View view = new View(getContext());
            view.setBackground(mark);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator.width, indicator.height);
            params.setMarginStart(i == 0 ? 0 : indicator.width);
            indicatorView.addView(view, params);
        }
        int alignment = animationHolder.style.alignment;
        ((LayoutParams) indicatorView.getLayoutParams()).gravity = Gravity.BOTTOM
                | (alignment == 2 ? Gravity.START : alignment == 4 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicatorView.setVisibility(animationHolder.style.visibility);
        indicatorView.requestLayout();
    }

    /** Colours the mark of the given page position selected and the others unselected. */
    private void selectMark(int position) {
        int count = indicatorView.getChildCount();
        if (count == 0) {
            return;
        }
        int current = PositionWrap.wrap(position, count);
        IndicatorStyle indicator = animationHolder.style.indicator;
        for (int i = 0; i < count; i++) {
            ((GradientDrawable) indicatorView.getChildAt(i).getBackground())
                    .setColor(i == current ? indicator.selectedColor : indicator.unselectedColor);
        }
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
        showMarks(items.size());
        selectMark(pager.getCurrentItem());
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
