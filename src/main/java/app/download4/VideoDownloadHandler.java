/*
 * Streams a template download into a target file and drives the activity's progress dialog,
 * analytics and follow-up work from the HTTP callbacks. It reads the activity's currentTemplate
 * and progressDialog fields. Progress is a rising percentage. On cancel or failure the partial
 * file is deleted, and failure also tracks, logs, reports false to the dialog and closes it. On
 * success the dialog shows completion and a coroutine takes over the file.
 */
package app.download4;

import android.widget.Toast;

import analytics.ShareAnalytics;
import app.config4.AppConfig;
import app.core2.CoroutineBuilders;
import app.net.request2.TemplateClient;
import app.settings2.AppData;
import app.activity.DownloadProgressDialog;
import logging.Logger2;
import app.common.AdTraceNames;
import video.api.MediaItem;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * A download handler designed specifically for downloading templates.
 */
public final class VideoDownloadHandler extends FileAsyncHttpResponseHandler {
    public final File targetFile;
    public final String templateId;
    /**
     * Last percentage shown. It starts at 0 and only increases, so repeated or smaller callbacks
     * never move the dialog backwards.
     */
    public int progress;
    public final DownloadBaseActivity activity;

    public VideoDownloadHandler(final File targetFile, final DownloadBaseActivity<?> activity, final String templateId) {
        super(targetFile);
        this.targetFile = targetFile;
        this.activity = activity;
        this.templateId = templateId;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Removes the partly written file so a cancelled download leaves nothing behind.
        if (targetFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            targetFile.delete();
        }
    }

    @Override
    public void onProgress(final long bytesWritten, final long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        long mTotalSize = totalSize;
        final MediaItem template = activity.currentTemplate;
        if (template != null) {
            Long size = template.getSize();
            final long dataTotalSize = size != null ? size : 0L;
            // A positive declared template size replaces the total reported by the transfer. A
            // null or zero size keeps totalSize.
            if (dataTotalSize > 0) {
                size = template.getSize();
                mTotalSize = size != null ? size : 0L;
            }
        }
        if (mTotalSize > 0) {
            // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
            // Multiplying in long before dividing keeps precision and avoids int overflow. A total
            // of zero or less skips the update, which avoids division by zero.
            final int byteLeft = (int) (100 * bytesWritten / mTotalSize);
            if (progress < byteLeft) {
                progress = byteLeft;
                DownloadProgressDialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.updateProgress(progress);
                }
            }
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final File file) {
        activity.previewOpened = true;
        ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
        MediaItem template = activity.currentTemplate;
        String data = template != null ? template.getId() : null;
        // With no template or no id, the label "0" is used, so the analytics call always gets a
        // non-null value.
        if (data == null) {
            data = "0";
        }
        // static helper with default arguments; the last value is the mask of defaulted parameters
        ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.VIDEO_TEMPLATE_DOWNLOAD_FAIL, data, null,
                "statusCode = " + statusCode + ", ", null, null, null, null, null, 500);

        try {
            // Wraps the real cause when there is one, otherwise builds a message from the status
            // code. Errors while logging are swallowed so the file cleanup below still runs.
            Exception e2 = throwable != null ? new Exception(throwable) : new Exception("Download Fail with status code " + statusCode);
            String logTag = AdTraceNames.TAG;
            Logger2.getLogger(logTag).recordError(e2);
        } catch (Exception e) {
        }
        try {
            // Deletes the incomplete file. A failed delete is ignored and the dialog and toast
            // steps still run.
            if (targetFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                targetFile.delete();
            }
        } catch (Exception e) {
        }

        // The result callback gets false before the progress dialog is closed.
        DownloadProgressDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.listener.invoke(Boolean.FALSE);
            dialog.dismiss();
        }
        // Shown even when there is no progress dialog.
        Toast.makeText(activity, R.string.sorry_somethin_went_wrong_ptal, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final File file) {
        DownloadProgressDialog dialog = activity.progressDialog;
        if (dialog != null) {
            // The dialog switches to its completed state before the analytics call and the
            // post-download coroutine start.
            dialog.showComplete();
        }

        // Uses the id given to the constructor, not activity.currentTemplate, so tracking matches
        // the file actually downloaded.
        final String id = templateId;
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_TEMPLATE_DOWNLOAD_COMPLETED, id, null,
                null, null, null, null, null, null, 508);

        final DownloadBaseActivity downloadBaseActivity = activity;
        // Processing of the finished file runs in a coroutine on the activity's download scope,
        // not on this callback.
        new TemplateDownloadCoroutine(downloadBaseActivity, id, targetFile)
                .start(CoroutineBuilders.getDownloadScope(downloadBaseActivity));
        try {
            AppConfig captionTouchHelper = activity.getApp().getConfig();
            AppData appData = null;
            if (captionTouchHelper != null) {
                appData = captionTouchHelper.getAppData();
            }
            // The template request is sent when config or app data is missing, or when the
            // watermark is enabled. It is skipped only when app data exists with the watermark
            // disabled. Any exception here is swallowed so the success path finishes.
            if (appData == null || appData.isWatermarkEnabled()) {
                TemplateClient.requestTemp(activity.getApp().getConfigStore(), activity.getApp(), 2, id);
            }
        } catch (Exception e) {
        }
    }
}
