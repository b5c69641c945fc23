package com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.ContentLayoutBinding;

/**
 * The search part of a JellyToolbar: a search icon, a container for the search field and a cancel
 * icon, inflated from layout_content.
 */
public class ContentLayout extends FrameLayout {
    /** Data model id read by the sticker layer tasks. */
    public static int assetDataModel;

    public ContentLayoutBinding binding;

    public ContentLayout(Context context) {
        this(context, null);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ContentLayoutBinding.inflate(LayoutInflater.from(context), this);
        setLayoutTransition(new LayoutTransition());
    }

    /** Puts the given view (the search field) into the container, replacing any earlier one. */
    public void setContentView(View view) {
        binding.container.removeAllViews();
        if (view != null) {
            binding.container.addView(view);
        }
    }

    public View getContentView() {
        return binding.container.getChildCount() > 0 ? binding.container.getChildAt(0) : null;
    }

    /** Tints the search and cancel icons white when light is true, else dark grey. */
    public void setSearchIconColor(boolean light) {
        ColorStateList tint = ColorStateList.valueOf(light ? Color.WHITE : 0xFF424242);
        binding.icon.setImageTintList(tint);
        binding.cancelIcon.setImageTintList(tint);
    }
}
