package com.dralatro.particle.ly.lyrical.status.maker.lib.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;

/**
 * Drawer layout that shrinks its content while a drawer slides open, by the scale kept for the
 * drawer's gravity in settings (no entry: no shrinking).
 */
public class AdvanceDrawerLayout extends DrawerLayout {
    /** Content scale per absolute drawer gravity, for example 0.9 to shrink the content by 10 %. */
    public final HashMap<Integer, Float> settings = new HashMap<>();

    public AdvanceDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                applyScale(drawerView, slideOffset);
            }
        });
    }

    /** The drawer that slid last. */
    public View drawerView;

    /** Scales the content for drawerView opened by slideOffset (0 closed, 1 open). */
    public void updateSlideOffset(View drawerView, float slideOffset) {
        applyScale(drawerView, slideOffset);
    }

    private void applyScale(View drawerView, float slideOffset) {
        int gravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        Float scale = settings.get(android.view.Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & 7);
        if (scale == null) {
            return;
        }
        float factor = 1f - (1f - scale) * slideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != drawerView) {
                child.setScaleX(factor);
                child.setScaleY(factor);
            }
        }
    }
}
