package app.editor.callbacks;

import android.util.SparseArray;

import com.dralatro.maker.publik.database.FilterData;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

/**
 * {@code DownloadCallback} for the crop screen's filter downloads.
 */
public final class CropDownloadListener implements app.download5.DownloadCallback {

    public final CropActivity activity;
    public final WebFilterInfo filterInfo;

    public CropDownloadListener(CropActivity activity, WebFilterInfo filterInfo) {
        this.activity = activity;
        this.filterInfo = filterInfo;
    }

    /**
     * The int-cast download id is both the key in downloadTasks and the list position passed to the
     * filter list, the scroll and onFilterSelected.
     */
    @Override
    public void Finished(long downId, String path) {
        // The entry is removed before the readiness check, so it leaves downloadTasks even when the
        // screen is not ready.
        if (activity.downloadTasks != null) {
            activity.downloadTasks.remove((int) downId);
        }
        // The record in FilterData gets the local path before the list is marked done.
        filterInfo.setLocalPath(path);
        FilterData.getInstance().replace(filterInfo);
        // If the screen is gone or has lost its engine, the path is stored but not shown.
        if (!activity.isRunning || activity.virtualVideo == null) {
            return;
        }
        if (activity.itemAdapter != null) {
            activity.itemAdapter.setdownEnd((int) downId);
            activity.getBinding().filterRecycler.smoothScrollToPosition((int) downId);
            activity.onFilterSelected((int) downId);
        }
    }

    @Override
    public void onProgress(long downId, int progress) {
        if (!activity.isRunning || activity.virtualVideo == null) {
            return;
        }
        if (activity.itemAdapter != null) {
            activity.itemAdapter.setdownProgress((int) downId, progress);
        }
    }

    @Override
    public void Canceled(long downId) {
        // As in Finished, removal comes before the readiness check.
        if (activity.downloadTasks != null) {
            activity.downloadTasks.remove((int) downId);
        }
        if (!activity.isRunning || activity.virtualVideo == null) {
            return;
        }
        if (activity.itemAdapter != null) {
            activity.itemAdapter.setdownFailed((int) downId);
        }
    }
}
