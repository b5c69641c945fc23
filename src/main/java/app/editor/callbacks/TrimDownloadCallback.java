/*
 * Relays one filter download's events to the trim screen, keyed by the download id, which also
 * serves as the filter adapter position. Both end events, cancel and finish, first remove the task
 * from the activity's download map. Later UI updates run only while the activity is not finishing.
 * On finish, the local path is stored on the filter info and saved through the shared filter
 * store, and the list scrolls to and selects that item.
 */
package app.editor.callbacks;

import com.dralatro.maker.publik.database.FilterData;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TrimMediaActivity;

import app.download5.DownloadCallback;

public final class TrimDownloadCallback implements DownloadCallback {
    public final TrimMediaActivity activity;
    public final WebFilterInfo webFilterInfo;

    public TrimDownloadCallback(TrimMediaActivity activity, WebFilterInfo webFilterInfo) {
        this.activity = activity;
        this.webFilterInfo = webFilterInfo;
    }

    @Override
    public void Canceled(long id) {
        String TAG = activity.TAG;
        if (activity.downloadTasks != null) {
            activity.downloadTasks.remove((int) id);
        }
        // Cancelling marks the row with the adapter's failed state.
        if (!activity.isFinishing()) {
            if (activity.filterAdapter != null) {
                if (activity.filterAdapter != null) {
                    activity.filterAdapter.setdownFailed((int) id);
                }
            }
        }
    }

    @Override
    public void Finished(long id, String path) {
        // This throws NullPointerException on a null path before any state changes.
        path.getClass();
        if (activity.downloadTasks != null) {
            activity.downloadTasks.remove((int) id);
        }
        if (!activity.isFinishing()) {
            // The path is set before replace so that the stored record holds it.
            webFilterInfo.setLocalPath(path);
            FilterData.getInstance().replace(webFilterInfo);
            if (activity.filterAdapter != null) {
                if (activity.filterAdapter != null) {
                    activity.filterAdapter.setdownEnd((int) id);
                }
                // Scrolling and selection happen only when the adapter exists.
                activity.getBinding().recyclerViewFilter.smoothScrollToPosition((int) id);
                activity.selectFilterItem((int) id);
            }
        }
    }

    @Override
    public void onProgress(long id, int progress) {
        // Progress leaves downloadTasks untouched and only updates the adapter row.
        if (!activity.isFinishing()) {
            if (activity.filterAdapter != null) {
                if (activity.filterAdapter != null) {
                    activity.filterAdapter.setdownProgress((int) id, progress);
                }
            }
        }
    }
}
