/*
 * Receives effect-list loading events for the effects panel. Every event updates the loading
 * indicator. A successful fetch also syncs the adapter's sort index, then posts the list to the
 * panel's handler.
 */
package app.subtitle.edit;

import android.os.Handler;

import app.data.DataCallback;

import java.util.ArrayList;

public final class EffectsDataCallback2 implements DataCallback {
    public final EffectsFragment panel;

    public EffectsDataCallback2(EffectsFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void dataFetch(Object data) {
        ArrayList effects = (ArrayList) data;
        panel.setLoadingVisible(false);
        int msg = panel.msgUpdateList;
        Handler handler = panel.handler;
        if (panel.effectsDataAdapter != null) {
            // With no sort adapter, the sort index falls back to 0.
            panel.effectsDataAdapter.setCurrentSortIndex(
                    panel.sortAdapter != null ? panel.sortAdapter.getChecked() : 0);
        }
        // Without a handler, the fetched list is silently dropped.
        if (handler != null) {
            // Dropping queued update messages first means only the newest fetched list is
            // delivered.
            handler.removeMessages(msg);
            handler.obtainMessage(msg, effects).sendToTarget();
        }
    }

    @Override
    public final void showError() {
        panel.setLoadingVisible(false);
    }

    @Override
    public final void showNoInternet() {
        panel.setLoadingVisible(false);
    }

    @Override
    public final void showLoading() {
        panel.setLoadingVisible(true);
    }
}
