/*
 * Runs one fixed action on a view, chosen by mode: hiding it, asking for a new layout pass, or
 * showing the soft keyboard for it.
 */
package app.view.effects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final View view;
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.view.setVisibility(View.GONE);
                return;
            // Mode 1 does the same as mode 0. GONE also removes the view from layout, not just
            // from sight.
            case 1:
                this.view.setVisibility(View.GONE);
                return;
            case 2:
                View view = this.view;
                view.requestLayout();
                return;
            // Every mode other than 0, 1 and 2 lands here. The view's own context supplies the
            // InputMethodManager, and showSoftInput gets no flags.
            default:
                View view2 = this.view;
                ((InputMethodManager) view2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view2, 0);
                return;
        }
    }

    public ViewActionRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
