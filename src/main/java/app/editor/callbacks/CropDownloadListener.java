package app.editor.callbacks;

import android.util.SparseArray;

import com.dralatro.maker.publik.database.FilterData;
import com.dralatro.maker.publik.model.WebFilterInfo;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

/**
 * {@code DownloadCallback} for the crop screen's filter downloads.
 */
public final class CropDownloadListener implements Downloader.DownloadCallback {

    public final CropActivity activity;
    public final WebFilterInfo filterInfo;

    public CropDownloadListener(CropActivity activity, WebFilterInfo filterInfo) {
        this.activity = activity;
        this.filterInfo = filterInfo;
    }

    /**
     * The int-cast download id is both the key in callbacks and the list position passed to the
     * thumbnail cache, the scroll and updateTrimRange.
     */
    @Override
    public void Finished(long downId, String path) {
        // The entry is removed before the readiness check, so it leaves callbacks even when the
        // screen is not ready.
        if (activity.callbacks != null) {
            activity.callbacks.remove((int) downId);
        }
        if (!CropActivity.isVirtualVideoReady(activity) || activity.virtualVideo == null) {
            return;
        }
        // The record in FilterData gets the local path before the list is marked done.
        filterInfo.setLocalPath(path);
        FilterData.getInstance().replace(filterInfo);
        if (activity.thumbnailCache != null) {
            activity.thumbnailCache.setdownEnd((int) downId);
            activity.getBinding().recyclerView.smoothScrollToPosition((int) downId);
            activity.updateTrimRange((int) downId);
        }
    }

    @Override
    public void onProgress(long downId, int progress) {
        if (!CropActivity.isVirtualVideoReady(activity) || activity.virtualVideo == null) {
            return;
        }
        if (activity.thumbnailCache != null) {
            activity.thumbnailCache.setdownProgress((int) downId, progress);
        }
    }

    @Override
    public void Canceled(long downId) {
        String cPath = activity.containerLayout;
        // As in Finished, removal comes before the readiness check.
        if (activity.callbacks != null) {
            activity.callbacks.remove((int) downId);
        }
        if (!CropActivity.isVirtualVideoReady(activity) || activity.virtualVideo == null) {
            return;
        }
        if (activity.thumbnailCache != null) {
            activity.thumbnailCache.setdownFailed((int) downId);
        }
    }
}
