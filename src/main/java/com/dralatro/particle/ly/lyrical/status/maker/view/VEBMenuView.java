package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.MenuItemBinding;

/**
 * Menu button of the editor's bottom bars: an icon over a label, inflated from layout_bebm. The
 * label and icon come from android:text and android:src when the layout gives them.
 */
public class VEBMenuView extends FrameLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.src};

    public MenuItemBinding binding;
    /** Item index the menu was last set to; -1 until setIndex is called. */
    public int index = -1;
    /** Whether the menu may scroll its parent bar into view when chosen. */
    public boolean scroll = true;

    public VEBMenuView(Context context) {
        super(context);
        init(context, null);
    }

    public VEBMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VEBMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = MenuItemBinding.inflate(LayoutInflater.from(context), this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence text = a.getText(0);
            Drawable icon = a.getDrawable(1);
            a.recycle();
            if (text != null) {
                binding.atvText.setText(text);
            }
            if (icon != null) {
                binding.aivIcon.setImageDrawable(icon);
            }
        }
    }

    public void setText(CharSequence text) {
        binding.atvText.setText(text);
    }

    public void setText(int resId) {
        binding.atvText.setText(resId);
    }

    public String getText() {
        return binding.atvText.getText().toString();
    }

    public void setIcon(int resId) {
        binding.aivIcon.setImageResource(resId);
    }

    /** Enables or disables the menu and dims it while disabled. */
    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.atvText.setEnabled(enabled);
        binding.aivIcon.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }
}
