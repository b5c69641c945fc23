/*
 * Routes a click to the fragment by a fixed index: 0 calls onLeftClick, and every other value,
 * including negatives, calls onRightClick.
 */
package app.subtitle.edit;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int index;
    public final BaseTitleFragment listener;

    public IndexClickListener(BaseTitleFragment listener, int index) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        int i = index;
        BaseTitleFragment listener = this.listener;
        // The index is fixed at construction, so one instance always sends clicks to the same
        // side.
        switch (i) {
            case 0:
                listener.onLeftClick();
                return;
            default:
                listener.onRightClick();
                return;
        }
    }
}
