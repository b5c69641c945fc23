/*
 * Forwards the data loader's callbacks to a DubbingFragment: loading, errors and no network become
 * the fragment's spinner and toasts, and fetched data goes to onSuccess.
 */
package transition;

import com.dralatro.maker.publik.model.EffectTypeDataInfo;
import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.List;

import app.data.DataCallback;

/** Hands the transition categories, each with its transitions, to the transitions panel. */
public final class PendingLoadCallback implements DataCallback {
    public final DubbingFragment fragment;

    public PendingLoadCallback(DubbingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
        fragment.showLoading();
    }

    @Override
    public void showError() {
        fragment.onToast(R.string.download_failed);
    }

    @Override
    public void showNoInternet() {
        fragment.onToast(R.string.please_check_network);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dataFetch(Object content) {
        // Data that arrives after the fragment is detached is dropped, so onSuccess only runs
        // while the fragment is added.
        if (fragment.isAdded()) {
            // The cast is unchecked: content has to be a list of transition categories, or reading
            // its elements later fails.
            fragment.onSuccess((List<EffectTypeDataInfo<TransitionInfo>>) content);
        }
    }
}
