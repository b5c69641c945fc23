package app.download;

import app.audio.ExportProgressListener;

public class FileCopyTask extends TaskExecutor.BackgroundTask {
    public final DownloadTask owner;
    public final boolean notifyProgress;

    /**
     * 构造
     * @param forTask DownloadTask
     * @param notifyProgress 是否反馈进度
     */
    public FileCopyTask(DownloadTask forTask, boolean notifyProgress){
        this.owner = forTask;
        this.notifyProgress = notifyProgress;
    }

    @Override
    public final void onBackground() {
        // Copies the whole tree off the caller's thread, then reports 1000 once.
        this.owner.copyDirectory(this.owner.sourceFile, this.owner.targetFile);
        this.publishProgress(1000);
    }

    @Override
    public final void onprogressUpdate(int percent) {
        // The 1000 becomes the failure when the copy failed, and nothing when the listener
        // stopped it: its last answer, handled before this, may come after the copy ended.
        if(this.notifyProgress && this.owner.failed){
            this.owner.reportFailure();
        }else if(this.notifyProgress && !this.owner.cancelled && !this.owner.success){
            // notifyProgress is true only when the listener is set; a true answer becomes the
            // copy's stop flag.
            if (((ExportProgressListener) this.owner.listener).checkExportState(percent)) {
                this.owner.success = true;
            }
        }
    }

}
