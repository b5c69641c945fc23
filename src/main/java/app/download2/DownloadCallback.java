/*
 * Listens to a photo template download and reacts to each event. Some events report analytics
 * keyed by the request id, and others drive the saver's progress dialog. On completion, it hands
 * the temporary file, request, target file and saver to a CacheRestoreCoroutine launched on the
 * saver's scheduler.
 */
package app.download2;

import app.activity.DialogHelper;
import app.activity.DownloadProgressDialog;
import app.ads4.DownloadListener;
import app.core2.CoroutineBuilders;
import app.photo.PhotoTemplateInfoItem;
import analytics.ShareAnalytics;
import download.DownloadTarget;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import java.io.File;

public final class DownloadCallback implements DownloadListener {
    public final PhotoTemplateInfoItem request;
    public final PhotoSaver saver;
    public final File tempFile;
    public final File targetFile;

    public DownloadCallback(PhotoTemplateInfoItem request, PhotoSaver saver, File tempFile, File targetFile) {
        this.request = request;
        this.saver = saver;
        this.tempFile = tempFile;
        this.targetFile = targetFile;
    }

    @Override
    public final void onPrepared(int statusCode, DownloadTarget target, boolean wasHandled) {
        // the last argument is the bit mask of parameters left at their defaults
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.PHOTO_TEMPLATE_DOWNLOAD_FAIL, request.getId(), null, "statusCode = " + statusCode,
                null, null, null, null, null, 500);
        // The temporary file is removed before the dialog check, so it is discarded whether or not
        // a dialog exists; the boolean result of delete is ignored.
        tempFile.delete();
        // The saver's dialog field may be null, so both this dismissal and the progress update
        // below are guarded.
        DialogHelper downloader = this.saver.downloader;
        if (downloader != null) {
            downloader.dismiss();
        }
    }

    @Override
    public final void onCompleted(DownloadTarget target, boolean wasHandled) {
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.PHOTO_TEMPLATE_DOWNLOAD_COMPLETED, request.getId(), null, null,
                null, null, null, null, null, 508);
        // A fresh CacheRestoreCoroutine is built for each completion, capturing the files and
        // saver given to the constructor.
        CoroutineBuilders.launch(this.saver.scheduler,
                null, null,
                (scope, continuation) -> new CacheRestoreCoroutine(tempFile, request, targetFile, saver).run(continuation), 3);
    }

    @Override
    public final void onFailed(int statusCode, DownloadTarget target) {
        DownloadProgressDialog downloader = this.saver.downloader;
        if (downloader != null) {
            // The listener's integer argument is forwarded unchanged as the progress value.
            downloader.updateProgress(statusCode);
        }
    }

}
