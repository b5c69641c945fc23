package app.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.audio.ExportProgressListener;

/**
 * Copies a directory tree and reports progress in tenths of a percent, 0 at the start and 1000 at
 * the end.
 * A failed copy ends with -8 instead, and a copy that the listener stops reports no end.
 */
public class DownloadTask {
    public final Marker listener;
    public final File sourceFile;
    public final File targetFile;

    public long totalSize = 0L;
    /**
     * Bytes of finished files so far; progress is measured against totalSize.
     */
    public long bytesCopied = 0;
    public boolean success = false;
    public boolean progressEnabled = false;
    public ProgressHandler progressHandler = null;
    public long lastUpdateTime = 0L;
    public int lastPercent = 0;
    /**
     * Set when the listener answers true to stop: no further file is copied and 1000 is not sent.
     */
    public boolean cancelled = false;
    /**
     * Set when listing or copying fails: no further file is copied and the failure is reported.
     */
    public boolean failed = false;

    /**
     * 构造
     * @param sourceDir 源文件夹
     * @param targetDir 目标文件夹
     * @param listener Marker
     */
    public DownloadTask(File sourceDir, File targetDir, Marker listener){
        this.sourceFile = sourceDir;
        this.targetFile = targetDir;
        this.listener = listener;

        // Get the total size of the source directory
        if (sourceDir != null && targetDir != null &&  sourceDir.exists()) {
            this.totalSize = FileUtils2.getFolderSize(sourceDir);
        }
    }

    /**
     * 开始复制
     * @param useThreads 是否使用线程
     */
    public final void startCopy(boolean useThreads) {
        // 是否使用线程
        this.progressEnabled = useThreads;
        // 是否需要通知进度
        final boolean notifyProgress = this.listener != null;
        if(useThreads) {
            // Made here on the calling thread, before the copy thread can post to it.
            this.progressHandler = new ProgressHandler(this);
        }
        // 开始复制
        if (sourceFile != null && targetFile != null && sourceFile.exists()) {
            if (notifyProgress) {
                ((ExportProgressListener) this.listener).checkExportState(0);
            }
            if(useThreads){
                // In threaded mode the final 1000 comes from FileCopyTask, not from this method.
                TaskExecutor.executeOnLargePool(new FileCopyTask(this, notifyProgress));
            }else{
                this.copyDirectory(sourceFile, targetFile);
                if (notifyProgress && failed) {
                    reportFailure();
                } else if (notifyProgress && !cancelled) {
                    ((ExportProgressListener) this.listener).checkExportState(1000);
                }
            }
        } else {
            // A missing source still reports completion, with nothing copied.
            if (notifyProgress) {
                ((ExportProgressListener) this.listener).checkExportState(1000);
            }
        }
    }

    /**
     * 复制文件夹
     * @param sourceDir 源文件夹
     * @param targetDir 目标地址
     */
    public final void copyDirectory(final File sourceDir, final File targetDir) {
        try {
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // Entries are copied in list order, subdirectories recursively.
            String[] files = sourceDir.list();
            for (int i = 0; i < files.length && !cancelled && !failed; ++i) {
                File sourceFile = new File(sourceDir, files[i]);
                File targetFile = new File(targetDir, files[i]);
                if (sourceFile.isFile()) {
                    copyFile(sourceFile, targetFile, new ProgressThrottle(this));
                }
                if (sourceFile.isDirectory()) {
                    copyDirectory(sourceFile, targetFile);

                }
            }
        } catch (Exception e) {
            // An exception ends the whole copy; it is printed and failed tells the caller.
            failed = true;
            e.printStackTrace();
        }
    }

    /**
     * Tells the listener that the copy failed, as a failed single-file copy does.
     */
    public final void reportFailure() {
        ExportProgressListener exportProgressListener = (ExportProgressListener) this.listener;
        exportProgressListener.video.releaseEditor();
        if (exportProgressListener.listener != null) {
            exportProgressListener.listener.onExportEnd(-8, 0, "Export cancel");
        }
    }

    /**
     * 复制文件
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @param throttle 进度节流器，用以限制通知频率；返回 true 时停止复制。
     */
    public static void copyFile(File sourceFile, File targetFile, ProgressThrottle throttle) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(targetFile);
            // Taken as the file size before reading: a 10000-byte file reads 4096, 8192, 10000,
            // and only the last read adds to bytesCopied.
            long totalBytes = inputStream.available();
            long byteOffset = 0L;
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                byteOffset += read;
                outputStream.write(buffer, 0, read);
                // Update progress
                if (throttle.update(byteOffset, totalBytes)) {
                    throttle.task.cancelled = true;
                    break;
                }
            }
            inputStream.close(); // 关闭输入流
        } catch (IOException e) {
            // 删除不完整的目标文件，并把错误交给调用方
            if (outputStream != null) {
                try { outputStream.close(); } catch (IOException ignored) {}
            }
            targetFile.delete();
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException ignored) {}
            }
            if (outputStream != null) {
                try {
                    outputStream.flush(); // 清空流
                    outputStream.close(); // 关闭输出流
                } catch (IOException ignored) {}
            }
        }
    }
}
