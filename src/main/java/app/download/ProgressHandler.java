/*
 * Hands progress posted by ProgressThrottle to the listener on this Handler's thread, and keeps
 * the listener's stop answer in owner.success.
 */
package app.download;

import android.os.Handler;
import android.os.Message;

import app.audio.ExportProgressListener;

public class ProgressHandler extends Handler {
    public final DownloadTask owner;

    /**
     * 构造
     * @param forTask 任务
     */
    public ProgressHandler(DownloadTask forTask){
        this.owner = forTask;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 798 is the message code ProgressThrottle sends, and other messages are ignored.
        if (msg.what == 798){
            if (this.owner.listener != null) {
                // Capped at 999 so only the finished copy reports 1000.
                this.owner.success = ((ExportProgressListener) this.owner.listener).checkExportState(Math.min(msg.arg1, 999));
            }
        }
    }
}
