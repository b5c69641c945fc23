/*
 * Reacts to compression lifecycle callbacks by driving the progress dialog kept in the shared
 * session, logging analytics events and publishing or discarding the output. Start creates and
 * shows the dialog once and keeps the screen on, progress updates it, and completion finalizes the
 * media entry, dismisses the dialog and returns the output path to the activity before finishing
 * it. Error deletes the pending entry and reports a message. Every callback reads its state from
 * ExportState's static fields, so compressSession must be assigned before any callback arrives,
 * since it is dereferenced without a null check.
 */
package app.video.compress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.poster.editor.ActionClickListener;

import ae.quarevex.CompressListener;
import ae.quarevex.ExportHelper;

import com.core.models.MediaObject;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.publik.utils.ExportUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.tool.VideoCompressActivity;

import analytics.ShareAnalytics;

import app.compress.CompressErrorReporter;

import app.activity.DialogHelper;
import app.activity.ExportDialog;

import listeners.ProgressCancelListener;

import exceptions.MediaException;

public class CompressResultHandler implements CompressListener {
    /**
     * Used for string resources, the content resolver and reading media metadata.
     */
    public final Context context;

    public CompressResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onCompressComplete(String outputPath) {
        // Content-resolver mode: the entry at mediaUri was inserted as pending, so it is completed
        // here rather than inserted into the album.
        if (ExportState.useContentResolver) {
            try {
                MediaObject mp = new MediaObject(context, ExportState.mediaUri);
                // A failure reading the media is only logged, and the entry is still updated below
                // without a duration.
                ExportState.contentValues.put(MediaStore.Video.Media.DURATION, Utils.s2ms(mp.getDuration()));
            } catch (MediaException e) {
                e.printStackTrace();
            }
            // Clearing IS_PENDING makes the MediaStore item visible to other apps; this runs even
            // when the duration lookup failed.
            ExportState.contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(Uri.parse(ExportState.mediaUri), ExportState.contentValues, null, null);
        } else if (BaseSdkEntry.getSdkService().exportConfig.saveToAlbum) {
            try {
                MediaObject mp = new MediaObject(context, ExportState.mediaUri);
                ExportUtils.insertToAlbumP(context, ExportState.mediaUri, mp.getWidth(), mp.getHeight(), 0,
                        BaseSdkEntry.getSdkService().exportConfig.getArtist(), Utils.s2ms(mp.getDuration()));
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        CompressErrorReporter session = ExportState.compressSession;
        DialogHelper progressDialog = session.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field lets a later onCompressStart build a fresh dialog instead of
            // reusing a dismissed one.
            session.progressDialog = null;
        }

        // Only the width is used, as the analytics label.
        ExportHelper.ExportParams exportParams = BaseSdkEntry.getSdkService().compressConfig.toCompressConfig();

        // 478 marks the arguments left at their defaults
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.TOOLS_VIDEO_COMPRESS_EXPORT_SUCCESS,
                null, null, null, null, String.valueOf(exportParams.width), null, null, null, 478);

        Activity activity = session.activity;
        Intent intent = new Intent();
        intent.putExtra("edit_result", outputPath);
        // -1 equals Activity.RESULT_OK; the caller reads the output path from the "edit_result"
        // extra.
        activity.setResult(-1, intent);
        activity.finish();
    }


    @Override
    public final void onCompressError(int ret) {
        if (ExportState.useContentResolver) {
            // Removes the pending entry so no incomplete video stays in the MediaStore.
            context.getContentResolver().delete(Uri.parse(ExportState.mediaUri), null, null);
        }
        // Code -1 gets its own message; any other code is appended, e.g. ret 5 gives the
        // compress_error text followed by ",error no:5".
        if (ret == -1) {
            ExportState.compressSession.reportExportError(context.getString(R.string.compress_add_error));
        } else {
            ExportState.compressSession.reportExportError(context.getString(R.string.compress_error) + ",error no:" + ret);
        }
    }


    @Override
    public final void onCompressStart() {
        CompressErrorReporter session = ExportState.compressSession;
        VideoCompressActivity activity = session.activity;
        // The dialog is built only when none exists, so repeated start callbacks reuse the one
        // already shown.
        if (session.progressDialog == null) {
            ExportDialog popup = session.progressDialog = new ExportDialog(activity, "Exporting...");
            ProgressCancelListener cancelListener = new ProgressCancelListener(1);
            Dialog dialog = popup.dialog;
            if (dialog != null) {
                // Back-press cancellation goes to the listener, while touches outside the dialog
                // are disabled just below.
                dialog.setOnCancelListener(cancelListener);
            }
            DialogHelper basePopup = session.progressDialog;
            if (basePopup != null) {
                Dialog baseDialog = basePopup.dialog;
                if (baseDialog != null) {
                    baseDialog.setCanceledOnTouchOutside(false);
                }
            }
            ExportDialog progressPopup = session.progressDialog;
            if (progressPopup != null) {
                // Button clicks on the dialog are routed with the activity and session.
                progressPopup.clickListener = new ActionClickListener(12, activity, session);
            }
            if (progressPopup != null) {
                progressPopup.show();
            }
        }
        // keep the screen on while exporting
        activity.getWindow().addFlags(128);

        ExportHelper.ExportParams exportParams = BaseSdkEntry.getSdkService().compressConfig.toCompressConfig();

        // Same analytics call shape as on success, but with the start event.
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.TOOLS_VIDEO_COMPRESS_EXPORT_START,
                null, null, null, null, String.valueOf(exportParams.width), null, null, null, 478);
    }


    @Override
    public final void onProgress(int progress, int total) {
        CompressErrorReporter session = ExportState.compressSession;
        ExportDialog progressDialog = session.progressDialog;
        // Updates are dropped when no dialog exists, for example after completion has dismissed
        // it.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            ExportDialog currentDialog = session.progressDialog;
            if (currentDialog != null) {
                // The total is reassigned on every update, so a changing total is reflected each
                // time.
                currentDialog.maxProgress = total;
            }
        }
    }
}
