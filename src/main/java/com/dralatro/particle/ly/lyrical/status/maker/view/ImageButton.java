/*
 * Builds a labeled button with an optional icon by inflating a layout that holds an image and a
 * button into this frame. The binding is created lazily, once, by a constructor or by setupButton
 * if it is still missing, so repeated setup calls reuse the same child views. setupButton sets the
 * label, toggles the icon, wraps the click listener and adjusts padding when the icon is hidden.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import app.clicks.ClickDispatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.callback.ViewUtils;

import app.ui.binding.ImageButtonBinding;

public final class ImageButton extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;
    public ImageButtonBinding binding;

    public ImageButton(Context context) {
        super(context);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        if (this.binding == null) {
            // This guard stops a second call from adding another copy of the layout to the frame.
            this.binding = ImageButtonBinding.inflate(LayoutInflater.from(context), this);
        }
    }

    public final void setupButton(String str, boolean z, View.OnClickListener onClickListener) {
        ImageButtonBinding imageButtonBinding = this.binding;
        if (imageButtonBinding == null) {
            imageButtonBinding = ImageButtonBinding.inflate(LayoutInflater.from(getContext()), this);
            this.binding = imageButtonBinding;
        }
        View assetImageView = imageButtonBinding.image;
        AppCompatButton appCompatButton = imageButtonBinding.button;
        appCompatButton.setText(str);
        // z controls only the icon's visibility. The label is set regardless of z.
        ViewUtils.setVisible(assetImageView, z);
        // The listener is wrapped in ClickDispatcher. A null listener leaves any earlier listener
        // on the button in place.
        if (onClickListener != null) {
            appCompatButton.setOnClickListener(new ClickDispatcher(onClickListener, 13));
        }
        // With the icon hidden, left padding becomes the current end padding and top and bottom
        // become zero. For example, an end padding of 16 gives padding of 16, 0, 16, 0.
        if (!z) {
            int i;
            if (z) {
                i = assetImageView.getWidth();
            } else {
                i = 0;
            }
            appCompatButton.setPadding(appCompatButton.getPaddingEnd() + i, 0, appCompatButton.getPaddingEnd(), 0);
        }
    }

    /** The template details screen's name for setupButton. */
    public final void setState(String str, boolean z, View.OnClickListener onClickListener) { setupButton(str, z, onClickListener); }

    public ImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout(context);
    }

    public ImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflateLayout(context);
    }

    public ImageButton(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        inflateLayout(context);
    }
}
