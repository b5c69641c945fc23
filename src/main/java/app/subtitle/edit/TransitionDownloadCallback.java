/*
 * Finishes a transition download for a DubbingFragment. On success it stores the downloaded
 * TransitionInfo in the shared TransitionData and applies it at the given index, and on failure it
 * shows a toast. In both cases it then closes the loading dialog.
 */
package app.subtitle.edit;

import transition.DubbingFragment;
import app.activity.LoadingDialog;

import com.dralatro.maker.publik.database.TransitionData;
import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.maker.publik.mvp.model.ITransitionModel;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/** Download-complete callback for the transition editor. */
public final class TransitionDownloadCallback implements ITransitionModel.IDownCallBack {

    public final DubbingFragment fragment;
    public final LoadingDialog callback;

    public TransitionDownloadCallback(DubbingFragment f, LoadingDialog callback) {
        this.fragment = f;
        this.callback = callback;
    }

    @Override
    public void downSuccessed(int index, TransitionInfo info) {
        // If the fragment is being removed, nothing runs, so the dialog is not dismissed here
        // either.
        if (fragment.isRemoving()) return;
        // The stored entry is replaced before the fragment applies the transition at index.
        TransitionData.getInstance().replace(info);
        fragment.applyDownloadedTransition(index);
        callback.dismiss();
    }

    @Override
    public void downFailed(int index, int state) {
        if (fragment.isRemoving()) return;
        fragment.onToast(R.string.download_failed);
        callback.dismiss();
    }
}
