/*
 * Builds a horizontal bar with one vertical icon-and-title tab for each NavTabItem in items.
 * createItems rebuilds the child views from the list, and setCurrentItem records the selection and
 * calls the listener. updateColors then tints every tab from currentItem and titleState. Both
 * updateColors and setTitleTypeface read tabs back by child index, so they depend on the layout
 * that createItems builds.
 */
package com.dralatro.lib.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.dralatro.maker.publik.listener.OnItemClickListener;

import navigation.NavTabItem;

/**
 * Bottom bar of equal-width tabs, each an icon over a title, built from items. The current tab
 * takes the accent colour, the others the inactive colour; picking a tab tells the listener.
 */
public class BottomNavigation extends LinearLayout {
    /** When the tab titles are shown. */
    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    /**
     * Changing this list does not rebuild the tabs; createItems, refreshItems or refreshTabs must
     * run before the bar shows the change.
     */
    public final ArrayList<NavTabItem> items = new ArrayList<>();
    /** The same list as items, under the name the tab refreshers use. */
    public final ArrayList<NavTabItem> tabItems = items;
    /** Height in pixels by which a hide-on-scroll behaviour moves the bar. */
    public int behaviorOffset;
    /**
     * ARGB defaults; setAccentColor and setInactiveColor repaint existing tabs straight away.
     */
    private int accentColor = 0xFFFF4081;
    private int inactiveColor = 0xFF9E9E9E;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean behaviorTranslationEnabled;
    private Typeface titleTypeface;
    /**
     * -1 means no tab is selected, so every tab takes the inactive colour, and with
     * SHOW_WHEN_ACTIVE every title is hidden.
     */
    private int currentItem = -1;
    private OnItemClickListener tabSelectedListener;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // 56 dp in pixels; at density 3 this is 168.
        behaviorOffset = Math.round(56 * getResources().getDisplayMetrics().density);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        updateColors();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        updateColors();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        updateColors();
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        // Every child is taken to be a tab LinearLayout whose second child is its title TextView,
        // as createItems lays them out.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) ((LinearLayout) getChildAt(i)).getChildAt(1)).setTypeface(typeface);
        }
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        behaviorTranslationEnabled = enabled;
    }

    public boolean isBehaviorTranslationEnabled() {
        return behaviorTranslationEnabled;
    }

    public void setOnTabSelectedListener(OnItemClickListener listener) {
        tabSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the tab at position and tells the listener. */
    public void setCurrentItem(int position) {
        // A position outside the list is ignored, and the listener is not called.
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentItem = position;
        updateColors();
        // The listener is called even when the position is already the current one.
        if (tabSelectedListener != null) {
            tabSelectedListener.onItemClick(position, items.get(position));
        }
    }

    /** Builds one tab view per item. */
    public void createItems() {
        removeAllViews();
        Context context = getContext();
        // 6 dp of padding on each side of every tab, in pixels.
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            NavTabItem item = items.get(i);
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(context);
            if (item.drawableRes != 0) {
                icon.setImageResource(item.drawableRes);
            }
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }
            tab.addView(icon);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position));
            // Zero width with weight 1 gives each tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // A selection that no longer fits the rebuilt list is reset to none; a selection that
        // still fits is kept and drawn as current.
        if (currentItem >= items.size()) {
            currentItem = -1;
        }
        updateColors();
    }

    public void refreshItems() {
        createItems();
    }

    public void refreshTabs() {
        createItems();
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            ((ImageView) tab.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(color);
            // ALWAYS_HIDE fails both tests, so every title is GONE; SHOW_WHEN_ACTIVE shows only
            // the title of the current tab.
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
        }
    }
}
