/*
 * Runnable that hides the fragment's word-hint view and then refreshes its subtitle list, in that
 * order.
 */
package app.subtitle.edit;

import android.view.View;

public class HidePanelTask implements Runnable {
    public final SubtitleEditFragment host;

    public HidePanelTask(SubtitleEditFragment ctx) {
        host = ctx;
    }

    public final void run() {
        SubtitleEditFragment ctx = host;
        ctx.wordHintView.setVisibility(View.GONE);
        ctx.refreshSubtitleList();
    }
}
