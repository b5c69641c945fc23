/*
 * Turns per-file byte counts into whole-task progress in tenths of a percent, and limits how often
 * the listener hears of it. With a ProgressHandler it posts a message and returns the last stop
 * answer recorded, otherwise it asks the listener directly.
 */
package app.download;

import app.audio.ExportProgressListener;

public class ProgressThrottle {
    public final DownloadTask task;

    /**
     * 构造
     * @param forTask DownloadTask
     */
    public ProgressThrottle(DownloadTask forTask){
        this.task = forTask;
    }

    /**
     * 更新复制进度。
     * @param byteOffset 当前文件已复制的字节数
     * @param totalBytes 当前文件总字节数
     * @return 为 true 时停止复制
     */
    public final boolean update(long byteOffset, long totalBytes){
        // Update progress
        int progress;
        // Until a file reaches totalBytes, only its partial bytes are added. At the end,
        // bytesCopied advances so the next file starts from there. For example, bytesCopied 2000
        // plus 500 bytes, with totalSize 10000, gives 250.
        if (byteOffset < totalBytes) {
            long totalOffset = task.bytesCopied + byteOffset;
            progress = (int) ((float)totalOffset/(float) task.totalSize * 1000F);
        } else {
            long totalOffset = task.bytesCopied + totalBytes;
            progress = (int) ((float)totalOffset/(float) task.totalSize * 1000F);
            task.bytesCopied = totalOffset;
        }

        // 防止频繁通知 listener
        long now = System.currentTimeMillis();
        // Notify only after more than 150 ms and a higher value, but always at 1000 or more.
        if ((now - task.lastUpdateTime > 150 && progress > task.lastPercent) || progress >= 1000) {
            task.lastUpdateTime = now;
            task.lastPercent = progress;
            // Notify listener
            if (task.progressEnabled && task.progressHandler != null) {
                task.progressHandler.obtainMessage(798, progress, progress).sendToTarget();
                return task.success;
            } else if (task.listener != null) {
                return ((ExportProgressListener) task.listener).checkExportState(Math.min(progress, 999));
            }
            return false;
        } else if (task.progressEnabled) {
            return task.success;
        }
        return false;
    }
}
