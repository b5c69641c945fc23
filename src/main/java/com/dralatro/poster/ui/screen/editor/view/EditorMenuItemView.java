/*
 * Editor menu entry made of an icon and a label inflated from PanelItemBinding, set up from the
 * EditorMenuItemView styleable or from code. Disabling dims both children, and setEnable(false)
 * hides the item and blocks later visibility changes until setEnable(true) is called.
 */
package com.dralatro.poster.ui.screen.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import ConstructorHelper.StringUtils2;

import app.ui.binding2.PanelItemBinding;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class EditorMenuItemView extends LinearLayoutCompat {

    public int iconResId = -1;
    public PanelItemBinding binding;
    public boolean visibilityEnabled = true;
    public String text;

    public EditorMenuItemView(Context ctx) {
        super(ctx);
        initView(ctx, null);
    }

    public EditorMenuItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initView(ctx, attrs);
    }

    public EditorMenuItemView(Context ctx, AttributeSet attrs, int defStyleRes) {
        super(ctx, attrs, defStyleRes);
        initView(ctx, attrs);
    }

    public final void initView(Context ctx, AttributeSet attrs) {
        // Index 0 is the icon resource, -1 when absent, and index 1 is the label text, which may
        // be null.
        TypedArray styledAttributes = ctx.obtainStyledAttributes(attrs, R.styleable.EditorMenuItemView);
        this.iconResId = styledAttributes.getResourceId(0, -1);
        this.text = styledAttributes.getString(1);
        styledAttributes.recycle();
        // The binding has to be set here, before any getBinding call below or in the setters.
        setBinding(PanelItemBinding.inflate(LayoutInflater.from(getContext()), this));
        if (this.iconResId != -1) {
            getBinding().panelItemImage.setImageResource(this.iconResId);
        }
        getBinding().panelItemText.setText(this.text);
    }

    public final PanelItemBinding getBinding() {
        PanelItemBinding panelItemBinding = this.binding;
        if (panelItemBinding != null) {
            return panelItemBinding;
        }
        // An unset binding ends in an exception here, never in a null return.
        StringUtils2.throwUninitialized("binding");
        throw null;
    }

    public final void setBinding(PanelItemBinding panelItemBinding) {
        panelItemBinding.getClass();
        this.binding = panelItemBinding;
    }

    public final String getText() {
        String str = this.text;
        if (str == null) {
            // A missing label reads as an empty string.
            str = "";
        }
        return str;
    }

    public final void setText(String str) {
        // A null string fails here with a NullPointerException before any field changes.
        str.getClass();
        this.text = str;
        getBinding().panelItemText.setText(this.text);
    }

    public final void setText(int i) {
        this.text = getContext().getString(i);
        getBinding().panelItemText.setText(this.text);
    }

    public final void setEnable(boolean z) {
        this.visibilityEnabled = z;
        // setEnable(true) only unlocks visibility; it does not show the item again, so a caller
        // must also call setVisibility.
        if (!z) {
            super.setVisibility(8);
        }
    }

    @Override
    public void setVisibility(int i) {
        // While visibility is locked, every request, including VISIBLE, is dropped.
        if (this.visibilityEnabled) {
            super.setVisibility(i);
        }
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        getBinding().panelItemImage.setEnabled(z);
        getBinding().panelItemText.setEnabled(z);
        // Disabled children are drawn at 60% opacity.
        getBinding().panelItemImage.setAlpha(z ? 1.0f : 0.6f);
        getBinding().panelItemText.setAlpha(z ? 1.0f : 0.6f);
    }
}
