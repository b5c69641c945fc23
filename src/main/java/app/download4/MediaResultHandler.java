/*
 * One-argument callback for a download screen, with its behaviour chosen by the kind passed at
 * construction. Kind 0 takes a path string and opens the share screen for it as a video coming
 * from the editor. Any other kind takes an asset and uses the activity's downloading,
 * previewOpened and cancelled flags to decide whether to open the preview, show a failure toast or
 * start a progress dialog. Both paths return Unit, which fits the callback to a Kotlin-style
 * function type.
 */
package app.download4;

import kotlin.Unit;
import android.net.Uri;
import android.widget.Toast;

import app.callback2.FunctionProvider.OneArgFunction;
import app.poster.editor.UiActionLambda;
import app.activity.DownloadProgressDialog;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType;
import com.dralatro.ve.ip.model.AssetDataModel;

import video.api.MediaItem;

public final class MediaResultHandler implements OneArgFunction {
    public final int kind;
    public final DownloadBaseActivity activity;

    public MediaResultHandler(DownloadBaseActivity downloadBaseActivity, int i) {
        this.kind = i;
        this.activity = downloadBaseActivity;
    }

    @Override // app.callback2.FunctionProvider.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The same string is parsed twice, so the share screen gets two separate Uri
                // objects for its two Uri arguments.
                String str = (String) obj;
                Uri parse = Uri.parse(str);
                Uri parse2 = Uri.parse(str);
                // Width and height are left at their defaults (-1).
                ShareActivity.Companion.start(this.activity, parse, parse2,
                        ShareType.VIDEO, ShareFrom.VIDEO_EDITOR, -1, -1);
                return Unit.INSTANCE;
            default:
                final AssetDataModel asset = (AssetDataModel) obj;
                DownloadBaseActivity downloadBaseActivity = this.activity;
                // The flags are checked in order: downloading takes priority over previewOpened,
                // so the failure toast appears only when no download is active.
                if (downloadBaseActivity.downloading) {
                    MediaItem mediaItem = downloadBaseActivity.currentTemplate;
                    downloadBaseActivity.openPreview(mediaItem, asset);
                } else if (downloadBaseActivity.previewOpened) {
                    Toast.makeText(downloadBaseActivity, R.string.sorry_downloading_fail, 1).show();
                } else {
                    // mask 8 leaves the fourth argument at its default
                    downloadBaseActivity.progressDialog = new DownloadProgressDialog(downloadBaseActivity,
                            new DownloadCleanupTask(downloadBaseActivity, 0),
                            new UiActionLambda(29, downloadBaseActivity, asset), 0, 8, null);
                    DownloadProgressDialog downloadProgressDialog = downloadBaseActivity.progressDialog;
                    if (downloadProgressDialog != null) {
                        downloadProgressDialog.show();
                    }
                    // When cancelled is already set, the new dialog switches straight to its
                    // complete state right after it is shown.
                    if (downloadBaseActivity.cancelled) {
                        DownloadProgressDialog downloadProgressDialog2 = downloadBaseActivity.progressDialog;
                        if (downloadProgressDialog2 != null) {
                            downloadProgressDialog2.showComplete();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
