/*
 * A compound view that shows a count line and a subtitle line, styled from XML attributes. The
 * constructor fills the six display fields with defaults. readAttributes then overwrites them from
 * the layout, and initViews inflates the child views into this frame and pushes the values onto
 * them. Later calls to setText, setTextSub and setOnClickListener reach the inflated children
 * through the shared binding, so they rely on the constructor having finished.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AttrIds;
import unnamed.FollowerCountBinding;
import unnamed.ObjectChecks;

public final class FollowerCountTextView extends FrameLayout {
    public String countText;
    public int textColor;
    public int textSize;
    public String textSub;
    public int textSubColor;
    public int textSubSize;
    public FollowerCountBinding binding;

    public FollowerCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ObjectChecks.checkParam(context, "context");
        // These defaults are overwritten straight away by readAttributes, whose fallbacks for the
        // same four fields have the same values.
        textSize = 5;
        textColor = -16777216;
        textSubSize = 5;
        textSubColor = -16777216;
        readAttributes(context, attrs);
    }

    public final void initViews() {
        // Passing true attaches the inflated children directly inside this frame.
        FollowerCountBinding viewBinding = FollowerCountBinding.inflate(
                LayoutInflater.from(getContext()), this, true);
        ObjectChecks.checkExpression(viewBinding, "inflate(...)");
        binding = viewBinding;
        FollowerCountBinding current = binding;
        // Each access re-reads the binding field and reports it as uninitialized when it is null.
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.countText.setText(countText);
        current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        // Pixel units apply the size as getDimensionPixelSize already converted it, so a 14sp
        // attribute on a density-2 screen arrives as 28 and is not scaled a second time.
        current.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.countText.setTextColor(textColor);
        current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.textSub.setText(textSub);
        current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.textSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSubSize);
        current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.textSub.setTextColor(textSubColor);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray teArray = context.obtainStyledAttributes(attrs, AttrIds.FOLLOWER_COUNT_TEXT_VIEW);
        ObjectChecks.checkExpression(teArray, "obtainStyledAttributes(...)");
        // Indices 0 to 5 follow the order of entries in the styleable array, and a string
        // attribute that is absent leaves its field null.
        countText = teArray.getString(0);
        textColor = teArray.getColor(1, -16777216);
        textSize = teArray.getDimensionPixelSize(2, 5);
        textSub = teArray.getString(3);
        textSubColor = teArray.getColor(4, -16777216);
        textSubSize = teArray.getDimensionPixelSize(5, 5);
        // The array is recycled before inflation because nothing reads it afterwards.
        teArray.recycle();
        initViews();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        FollowerCountBinding current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        // The listener goes to the inner click target rather than to this frame.
        current.clickTarget.setOnClickListener(l);
    }

    public final String getCountText() {
        return countText;
    }

    /**
     * Stores the value so getCountText returns it, then shows it on the count view at once.
     */
    public final void setText(String string) {
        ObjectChecks.checkParam(string, "string");
        countText = string;
        FollowerCountBinding current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.countText.setText(countText);
    }

    public final void setTextSub(String string) {
        ObjectChecks.checkParam(string, "string");
        textSub = string;
        FollowerCountBinding current = binding;
        if (current == null) {
            ObjectChecks.throwUninitialized("binding");
            current = null;
        }

        current.textSub.setText(textSub);
    }
}
