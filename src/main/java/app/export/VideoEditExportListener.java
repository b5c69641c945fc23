/*
 * Drives the editor's side of a video export. onExportStart shows one progress dialog and keeps
 * the screen on. onExporting feeds progress into that dialog and reports whether to go on.
 * onExportEnd closes the dialog and settles the outcome on the edit activity reached through host.
 * Success hands the output path back to the caller and closes the editor; cancel and failure log
 * analytics and rebuild the preview, except a hardware codec failure, which offers a choice dialog
 * instead.
 */
package app.export;

import android.app.Dialog;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.poster.editor.CancelListener;

import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.p.api.VEAPI;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ve.activity.VideoEditActivity;

import analytics.ShareAnalytics;
import app.activity.ExportDialog;
import app.editor.VideoEditAction;
import app.editor.CutoutEditCallbacks;
import app.editor.dialogs.BaseDialog;
import app.editor.dialogs.EditChoiceDialog;
import app.editor.dialogs.ExportClickHandler;
import app.util.KotlinIntrinsics;
import app.connectivity.UiHelpersKt;

public class VideoEditExportListener implements ExportListener {

    public final ComponentActivity activity;
    public final ExportMarker host;
    public ExportDialog progressDialog = null;
    /**
     * Read by onExporting on each progress tick; onExportStart resets it to false for every new
     * export.
     */
    public boolean exportCancelled = false;
    /**
     * Passed to the edit activity as pendingFilePath whatever the outcome, and returned as the
     * edit_result extra on success.
     */
    public String outputPath;
    /**
     * Used only as the size value in the start analytics event; the end events report the export
     * configuration's min side instead.
     */
    public int targetSide = 720;

    public VideoEditExportListener(ComponentActivity activity, ExportMarker host){
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void onExportEnd(int rv, int subRV, String errMsg) {
        // Window and dialog work is skipped once the activity is finishing, but the outcome
        // handling below still runs.
        if (!this.activity.isFinishing()) {
            // 128 = FLAG_KEEP_SCREEN_ON
            activity.getWindow().clearFlags(128);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Nulled so the next onExportStart builds a fresh dialog.
                progressDialog = null;
            }
        }
        // Throws ClassCastException unless host is the activity's CutoutEditCallbacks.
        VideoEditActivity editActivity = ((CutoutEditCallbacks) host).activity;
        editActivity.pendingFilePath = outputPath;
        // Any non-negative rv counts as success.
        if (rv >= 0) {
            ExportConfiguration exportConfig = editActivity.mExportConfig;
            if (exportConfig == null) {
                KotlinIntrinsics.throwUninitialized("mExportConfig");
                throw null;
            }
            String minSide = String.valueOf(exportConfig.getVideoMinSide());
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_PROJECT_EXPORT_SUCCESS, null, null, null, null, minSide, null, null, null, 478);
            editActivity.sceneTransitionHolder = null;
            VEAPI.getInstance().deleteEditVideo();
            Intent intent = new Intent();
            intent.putExtra("edit_result", editActivity.pendingFilePath);
            // -1 is Activity.RESULT_OK, so the caller gets the output path and the editor closes
            // without reloading the preview.
            editActivity.setResult(-1, intent);
            editActivity.finish();
            return;
        }

        // -8 is handled as a cancel: it is logged, and no toast is shown.
        if (rv == -8) {
            ExportConfiguration exportConfig = editActivity.mExportConfig;
            if (exportConfig == null) {
                KotlinIntrinsics.throwUninitialized("mExportConfig");
                throw null;
            }
            String minSide = String.valueOf(exportConfig.getVideoMinSide());
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_PROJECT_EXPORT_CANCEL, null, null, null, null, minSide, null, null, null, 478);
            editActivity.sceneTransitionHolder = null;
        } else {
            String toastMessage = editActivity.getString(R.string.export_failed);
            // For -401 the toast shows the generic failure text, while the app-verify text
            // replaces it only in the error analytics below.
            if (rv == -401) {
                UiHelpersKt.showToast(editActivity, toastMessage, 0);
                toastMessage = editActivity.getString(R.string.export_failed_by_appverify);
                editActivity.sceneTransitionHolder = null;
            } else {
                // For sub-code -264 or -260 with hardware codec on, the flag is cleared and a
                // choice dialog is shown instead of a toast. The early return skips the error
                // analytics and the reload, and leaves sceneTransitionHolder with its cleared flag
                // in place.
                if ((subRV == -264 || subRV == -260) && editActivity.sceneTransitionHolder.hardwareCodecEnabled) {
                    editActivity.sceneTransitionHolder.hardwareCodecEnabled = false;
                    EditChoiceDialog choiceDialog = editActivity.editChoiceDialog = new EditChoiceDialog(editActivity, new VideoEditAction(editActivity, 0));
                    choiceDialog.getDialog().setOnCancelListener(new CancelListener(editActivity, 1));
                    BaseDialog retryDialog = editActivity.editChoiceDialog;
                    if (retryDialog != null) {
                        retryDialog.show();
                    }
                    return;
                }
                editActivity.sceneTransitionHolder = null;
                // -281 swaps in the no-free-space text, which is both shown and logged.
                if (subRV == -281) {
                    toastMessage = editActivity.getString(R.string.export_failed_no_free_space);
                }
                UiHelpersKt.showToast(editActivity, toastMessage, 0);
            }
            ExportConfiguration exportConfig = editActivity.mExportConfig;
            if (exportConfig == null) {
                KotlinIntrinsics.throwUninitialized("mExportConfig");
                throw null;
            }
            String minSide = String.valueOf(exportConfig.getVideoMinSide());
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_PROJECT_EXPORT_ERROR, null, null, toastMessage, null, minSide, null, null, null, 470);
        }

        // Reached after a cancel and after every failure except the codec branch. The project is
        // reloaded, moved to the timeline position and left paused.
        editActivity.reload(false);
        editActivity.seekTo(editActivity.getPreviewHolder().hsvTimeline.getProgress()); // the rebuilt player back where the timeline shows, as the Freeze panel's back does
        editActivity.pause();
    }

    @Override
    public final boolean onExporting(int progress, int maxProgress) {
        // With no dialog the values are dropped, but the cancel state is still returned.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            progressDialog.maxProgress = maxProgress;
        }
        // This is the inverse of exportCancelled, so it turns false from the first tick after a
        // cancel.
        return !exportCancelled;
    }

    @Override
    public final void onExportStart() {
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_PROJECT_EXPORT_START, null, null, null, null, String.valueOf(targetSide), null, null, null, 478);
        exportCancelled = false;
        // The dialog is built only while none exists. Back-press cancels are routed to this
        // listener through CancelListener, and touches outside the dialog can't dismiss it.
        if (progressDialog == null) {
            progressDialog = new ExportDialog(activity, "Exporting...");
            CancelListener cancelListener = new CancelListener(this, 3);
            Dialog dialog = progressDialog.dialog;
            if (dialog != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            Dialog shownDialog = progressDialog.dialog;
            if (shownDialog != null) {
                shownDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.clickListener = new ExportClickHandler(this, 3);
            progressDialog.show();
        }
        // Stays on until onExportEnd clears it, so the screen doesn't sleep during a long export.
        activity.getWindow().addFlags(128);
    }
}
