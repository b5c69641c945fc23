package com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.JellyToolbarBinding;
import jelly.JellyListener;

/**
 * Toolbar with a title, a row of home menu icons and a search field that expands over the bar
 * (the jelly) when the search icon is tapped and collapses again on cancel.
 */
public class JellyToolbar extends FrameLayout {
    /** State id shared with the toolbar click listeners. */
    public static int stateId;

    /** The jelly bar and the animator that moves the search content in and out. */
    public static final class Holder {
        public final JellyView jellyView;
        public final ValueAnimator animator;

        Holder(JellyView jellyView, ValueAnimator animator) {
            this.jellyView = jellyView;
            this.animator = animator;
        }
    }

    public static final long ANIMATION_DURATION = 300L;

    public JellyToolbarBinding toolbarBinding;
    public Holder holder;
    public boolean animating;
    public JellyListener listener;
    private boolean expanded;

    public JellyToolbar(Context context) {
        this(context, null);
    }

    public JellyToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        toolbarBinding = JellyToolbarBinding.inflate(LayoutInflater.from(context), this);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        holder = new Holder(toolbarBinding.jellyView, animator);
        ContentLayout content = toolbarBinding.contentLayout;
        content.binding.icon.setOnClickListener(v -> expand());
        content.binding.cancelIcon.setOnClickListener(v -> onCancelClicked());
        content.binding.cancelIcon.setVisibility(View.GONE);
    }

    public void setJellyListener(JellyListener listener) {
        this.listener = listener;
    }

    public Toolbar getToolbar() {
        return toolbarBinding.defaultToolbar;
    }

    public void setTitle(CharSequence title) {
        toolbarBinding.txtTitle.setText(title);
    }

    public CharSequence getTitle() {
        return toolbarBinding.txtTitle.getText();
    }

    public void setContentView(View view) {
        toolbarBinding.contentLayout.setContentView(view);
    }

    public View getContentView() {
        return toolbarBinding.contentLayout.getContentView();
    }

    public void setHomeMenuVisibility(boolean visible) {
        toolbarBinding.llHomeMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the height of the jelly bar in pixels. */
    public void setBarHeight(int height) {
        ViewGroup.LayoutParams params = toolbarBinding.jellyView.getLayoutParams();
        if (params != null) {
            params.height = height;
            toolbarBinding.jellyView.setLayoutParams(params);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Opens the search field over the bar and tells the listener it is shown. */
    public void expand() {
        if (expanded || animating) {
            return;
        }
        expanded = true;
        toolbarBinding.jellyView.open = true;
        toolbarBinding.jellyView.animateJelly(ANIMATION_DURATION, 1, true);
        toolbarBinding.txtTitle.setVisibility(View.INVISIBLE);
        toolbarBinding.contentLayout.binding.cancelIcon.setVisibility(View.VISIBLE);
        toolbarBinding.contentLayout.binding.container.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShow();
        }
    }

    /** Closes the search field and tells the listener it is hidden. */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        toolbarBinding.jellyView.applyState(false);
        toolbarBinding.txtTitle.setVisibility(View.VISIBLE);
        toolbarBinding.contentLayout.binding.cancelIcon.setVisibility(View.GONE);
        toolbarBinding.contentLayout.binding.container.setVisibility(View.GONE);
        if (listener != null) {
            listener.onHide();
        }
    }

    public void collapseSearch() {
        collapse();
    }

    /** Empties the search field and tells the listener it was cleared. */
    public void clearSearch() {
        View content = getContentView();
        if (content instanceof EditText) {
            ((EditText) content).setText("");
        }
        if (listener != null) {
            listener.onClear();
        }
    }

    /** The cancel icon first clears a non-empty field, and collapses the search when it is empty. */
    private void onCancelClicked() {
        View content = getContentView();
        if (content instanceof EditText) {
            Editable text = ((EditText) content).getText();
            if (text != null && text.length() > 0) {
                clearSearch();
                return;
            }
        }
        collapse();
    }
}
