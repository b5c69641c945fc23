/*
 * Cleans up after a failed video compress export. It dismisses and forgets any progress dialog
 * stored in progressDialog, then sends an export-error analytics event carrying the message and
 * the configured export width.
 */
package app.compress;

import ae.quarevex.ExportHelper;
import analytics.ShareAnalytics;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.tool.VideoCompressActivity;
import app.activity.DialogHelper;
import app.activity.ExportDialog;

/**
 * Closes the pending export dialog and reports a failed video compress export.
 */
public final class CompressErrorReporter {

    public ExportDialog progressDialog;
    public final VideoCompressActivity activity;

    public CompressErrorReporter(VideoCompressActivity activity) {
        this.activity = activity;
    }

    public final void reportExportError(String msg) {
        msg.getClass();

        // Setting the field to null after dismissing means a repeated call skips the dismiss.
        DialogHelper dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }

        ExportHelper.ExportParams exportParams = BaseSdkEntry.getSdkService().compressConfig.toCompressConfig();
        ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
        // The configured export width, as text, is sent in the quality slot of the event.
        String quality = String.valueOf(exportParams.width);
        shareAnalytics.getClass();
        quality.getClass();

        // The error message goes in the fourth argument; null arguments are left to the helper's
        // defaults.
        ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.TOOLS_VIDEO_COMPRESS_EXPORT_ERROR, null, null, msg, null, quality, null, null, null, 470);
    }
}
