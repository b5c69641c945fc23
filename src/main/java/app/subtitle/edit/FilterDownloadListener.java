/*
 * Receives download events for one web filter on behalf of a FilterFragment. The task id, cast to
 * int, is the key in the fragment's downloadTasks and also the adapter position of the item. On
 * finish, the local path is saved and the filter record is written to FilterData before any UI
 * work. Every adapter update, scroll or position change happens only while the fragment is running
 * and still has a handler.
 */
package app.subtitle.edit;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import app.download3.WebFilterAdapter;
import app.download5.DownloadCallback;
import com.dralatro.maker.publik.database.FilterData;
import com.dralatro.maker.publik.model.WebFilterInfo;

public final class FilterDownloadListener implements DownloadCallback {
    public final WebFilterInfo filterInfo;
    public final FilterFragment panel;

    public FilterDownloadListener(FilterFragment fragment, WebFilterInfo webFilterInfo) {
        this.panel = fragment;
        this.filterInfo = webFilterInfo;
    }

    @Override
    public final void Canceled(long id) {
        FilterFragment filterFragment = panel;
        SparseArray downloadTasks = filterFragment.downloadTasks;
        if (downloadTasks != null) {
            // Casting the long id to int keeps only its low 32 bits, so the key must fit in an int
            // to match.
            downloadTasks.remove((int) id);
        }
        if (filterFragment.isRunning && filterFragment.handler != null) {
            WebFilterAdapter adapter = filterFragment.filterAdapter;
            if (adapter != null) {
                // On cancel the item is shown as failed, not reset.
                adapter.setdownFailed((int) id);
            }
        }
    }

    @Override
    public final void Finished(long taskId, String filePath) {
        // Throws NullPointerException on a null path before any task or record is changed.
        filePath.getClass();
        FilterFragment panel = this.panel;
        SparseArray downloadTasks = panel.downloadTasks;
        if (downloadTasks != null) {
            downloadTasks.getClass();
            downloadTasks.remove((int) taskId);
        }
        // The path is set first so the record that replace writes already holds the downloaded
        // file.
        filterInfo.setLocalPath(filePath);
        FilterData.getInstance().replace(filterInfo);
        // If the fragment has stopped or lost its handler, the path is stored but not shown.
        if (panel.isRunning && panel.handler != null) {
            WebFilterAdapter adapter = panel.filterAdapter;
            if (adapter != null) {
                // This one value marks the item done, scrolls to it and reports it as the new
                // position, so task id and list position must agree.
                int taskId2 = (int) taskId;
                if (adapter != null) {
                    adapter.setdownEnd(taskId2);
                }
                RecyclerView recyclerView = panel.filterRecycler;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(taskId2);
                }
                panel.onPositionChanged(taskId2);
            }
        }
    }

    @Override
    public final void onProgress(long id, int progress) {
        FilterFragment filterFragment = panel;
        if (filterFragment.isRunning && filterFragment.handler != null) {
            WebFilterAdapter adapter = filterFragment.filterAdapter;
            if (adapter != null) {
                int position = (int) id;
                if (adapter != null) {
                    // Progress goes to the adapter unchanged; nothing is stored here.
                    adapter.setdownProgress(position, progress);
                }
            }
        }
    }
}
