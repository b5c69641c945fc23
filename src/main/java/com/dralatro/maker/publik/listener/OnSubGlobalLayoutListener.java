package com.dralatro.maker.publik.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

/**
 * Watches the screen's layout for the soft keyboard while a caption is typed: when it comes up
 * the editor panel is lifted above it, when it goes down the panel drops back (and the menu's
 * choice is cleared if asked); the input listener hears each change.
 */
public class OnSubGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final View editorLayout;
    private final View locationView;
    private final View confirmButton;
    private final RadioGroup menuGroup;
    private final boolean fullScreen;
    private final InputListener inputListener;
    private boolean showInput;
    private boolean resetRbMenu;

    public OnSubGlobalLayoutListener(View rootView, View editorLayout, View locationView, View confirmButton,
                                     RadioGroup menuGroup, boolean fullScreen, InputListener inputListener) {
        this.rootView = rootView;
        this.editorLayout = editorLayout;
        this.locationView = locationView;
        this.confirmButton = confirmButton;
        this.menuGroup = menuGroup;
        this.fullScreen = fullScreen;
        this.inputListener = inputListener;
    }

    /** True while the soft keyboard is up. */
    public boolean isShowInput() {
        return showInput;
    }

    /** Whether the menu's choice is cleared when the keyboard goes down. */
    public void setResetRbMenu(boolean reset) {
        resetRbMenu = reset;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - frame.bottom;
        boolean show = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (show == showInput) {
            return;
        }
        showInput = show;
        if (show) {
            int[] location = new int[2];
            locationView.getLocationOnScreen(location);
            int bottom = location[1] + locationView.getHeight();
            int lift = bottom - frame.bottom;
            editorLayout.setTranslationY(lift > 0 ? -lift : 0);
            if (confirmButton != null) {
                confirmButton.setVisibility(View.VISIBLE);
            }
        } else {
            editorLayout.setTranslationY(0);
            if (resetRbMenu && menuGroup != null) {
                menuGroup.clearCheck();
            }
        }
        if (inputListener != null) {
            inputListener.onInput(show);
        }
    }

    /** Puts the editor panel back where it was. */
    public void resetUI() {
        showInput = false;
        editorLayout.setTranslationY(0);
    }
}
