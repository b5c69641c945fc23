/*
 * Receives fetched results through DataCallback and hands them to MvFragment: the result replaces
 * the fragment's mvList, then a MSG_DATA_READY message goes to its handler. The loading, error and
 * no-internet callbacks do nothing.
 */
package app.subtitle.edit;

import app.data.DataCallback;

import android.os.Message;

import java.util.ArrayList;

public final class DataFetchListener implements DataCallback {

    public final MvFragment mvFragment;

    public DataFetchListener(MvFragment fragment) {
        this.mvFragment = fragment;
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void showError() {
    }

    @Override
    public final void showNoInternet() {
    }

    @Override
    public final void dataFetch(Object result) {
        // The result must be an ArrayList, or this cast throws ClassCastException.
        ArrayList list = (ArrayList) result;
        // Results that arrive while the fragment is not visible are dropped, and mvList stays as
        // it was.
        if (mvFragment.isVisible()) {
            // Clearing before addAll means each fetch replaces the list instead of appending to
            // it.
            mvFragment.mvList.clear();
            mvFragment.mvList.addAll(list);
            if (mvFragment.handler != null) {
                Message message = mvFragment.handler.obtainMessage(mvFragment.MSG_DATA_READY);
                if (message != null) {
                    message.sendToTarget();
                }
            }
        }
    }
}
