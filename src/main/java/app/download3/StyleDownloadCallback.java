/*
 * Tracks one style item's download for a list host. Progress updates that download's entry in the
 * host's shared downloading map and refreshes its row. A finished file is unzipped under a special
 * path and passed to a StickerDownloadTask on a large pool. Failures and cancels remove the entry,
 * refresh the row and may clear the host's downloading flag.
 */
package app.download3;

import android.text.TextUtils;

import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.utils.PathUtils;

import app.download.FileUtils2;
import app.download.TaskExecutor;
import app.download5.DownloadCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class StyleDownloadCallback implements DownloadCallback {
    public final DownloadListHost host;

    /**
     * This row is refreshed on finish, failure and cancel, while progress uses the position stored
     * in the map entry.
     */
    public final int position;
    public final StyleInfo styleInfo;

    public StyleDownloadCallback(DownloadListHost host, int position, StyleInfo info) {
        this.host = host;
        this.position = position;
        this.styleInfo = info;
    }

    @Override
    public final void onProgress(long downloadId, int progress) {
        final HashMap<Long, DownloadListHost.DownloadItem> downloads = host.downloading;

        DownloadListHost.DownloadItem task = downloads.get(downloadId);
        // An id that is not in the map is ignored, so progress for a removed or unknown download
        // refreshes nothing.
        if (task != null) {
            task.progress = progress;
            downloads.put(downloadId, task);
            host.notifyItemChanged(downloads.get(downloadId).position, host.payload);
        }
    }


    @Override
    public final void Finished(long downloadId, String filePath) {
        StyleInfo info = this.styleInfo;
        int position = this.position;
        DownloadListHost parent = host;
        final int payload = parent.payload;

        HashMap<Long, DownloadListHost.DownloadItem> downloads = parent.downloading;

        File file = new File(filePath);
        if (FileUtils2.isExist(file)) {
            try {
                // Unzip into a folder named after the hash of the downloaded file's path
                String folderPath = new File(PathUtils.getSpecialPath(),
                        String.valueOf(filePath.hashCode())).getAbsolutePath();
                folderPath = FileUtils2.unzip(file.getAbsolutePath(),
                        folderPath);

                // An empty path from unzip is treated like a missing file or an IOException: the
                // entry is removed, the row is refreshed and the flag is cleared.
                if (TextUtils.isEmpty(folderPath)) {
                    downloads.remove(downloadId);
                    parent.notifyItemChanged(position, payload);
                    parent.setDownloading(false);
                } else {
                    // On success the entry stays in the map.
                    TaskExecutor.executeOnLargePool(new StickerDownloadTask(parent,
                            folderPath, info, downloadId, position, file));
                }
            } catch (IOException e) {
                e.printStackTrace();
                downloads.remove(downloadId);
                parent.notifyItemChanged(position, payload);
                parent.setDownloading(false);
            }
        } else {
            downloads.remove(downloadId);
            parent.notifyItemChanged(position, payload);
            parent.setDownloading(false);
        }

    }

    @Override
    public final void Canceled(long taskId) {
        DownloadListHost parent = host;

        HashMap<Long, DownloadListHost.DownloadItem> downloads = parent.downloading;

        downloads.remove(taskId);

        parent.notifyItemChanged(position, parent.payload);

        // Here, unlike the failures in Finished, the flag is cleared only when no other download
        // remains.
        if (downloads.size() == 0) {
            parent.setDownloading(false);
        }
    }
}
