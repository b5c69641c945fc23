/*
 * Cancels template downloads for a download activity, with the action chosen by an index fixed at
 * construction. Index 0 stops the single template request and removes its partial zip; any other
 * index cancels the whole download queue. Both paths clear the activity's progress dialog
 * reference and return Unit.
 */
package app.download4;

import kotlin.Unit;
import com.loopj.android.http.RequestHandle;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;

import app.callback2.FunctionProvider;

import app.util.ListUtils;
import video.api.MediaItem;

import java.io.File;

public final class DownloadCleanupTask implements FunctionProvider.NoArgFunction {
    public final int index;
    public final DownloadBaseActivity activity;

    public DownloadCleanupTask(DownloadBaseActivity downloadBaseActivity, int i) {
        this.index = i;
        this.activity = downloadBaseActivity;
    }

    @Override
    public final Object invoke() {
        DownloadBaseActivity downloadBaseActivity = this.activity;
        switch (index) {
            case 0:
                int i = DownloadBaseActivity.INITIAL_STATE;
                MediaItem mediaItem = downloadBaseActivity.currentTemplate;
                // The zip is named from the current template's id, so a null template passes null
                // into the path join rather than failing here.
                File file = new File(downloadBaseActivity.getTemplateFolder(), ListUtils.joinPath(mediaItem != null ? mediaItem.getId() : null, ".zip"));
                RequestHandle downloadRequest = downloadBaseActivity.downloadRequest;
                if (downloadRequest != null) {
                    // Passing true asks the request to interrupt a transfer that is already
                    // running, before the partly written file is deleted below.
                    downloadRequest.cancel(true);
                }
                if (file.exists()) {
                    file.delete();
                }
                downloadBaseActivity.progressDialog = null;
                return Unit.INSTANCE;
            default:
                int state = DownloadBaseActivity.INITIAL_STATE;
                downloadBaseActivity.getDownloadQueue().cancelAll();
                downloadBaseActivity.progressDialog = null;
                return Unit.INSTANCE;
        }
    }
}
