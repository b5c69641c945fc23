/*
 * Dispatches a dialog's cancel event to one of several unrelated handlers, picked by the integer
 * given at construction and applied to the stored target object. Each branch casts the target to
 * the type that branch expects, so the id and target must be paired correctly by whoever builds
 * the listener.
 */
package app.poster.editor;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;
import app.video.compress.VideoExporter.ConfirmListener;
import app.editor.dialogs.MusicTrimDialog;
import app.export.VideoEditExportListener;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ve.activity.VideoEditActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Branch selector: 0 to 3 pick a specific case, and any other value falls to the default
     * branch.
     */
    public final int taskId;
    /**
     * Receiver for the chosen branch; a mismatched type fails with ClassCastException only when
     * the dialog is cancelled.
     */
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // taskId selects which dialog's cancel handling runs
        switch (this.taskId) {
            case 0:
                PosterEditorActivity posterEditorActivity = (PosterEditorActivity) this.target;
                posterEditorActivity.updateBackgroundDots();
                Job disposableTask = posterEditorActivity.jobHandle;
                // jobHandle is null when no task is pending, and then only the dots are updated.
                if (disposableTask != null) {
                    // Passing null cancels the coroutine job with a default cancellation cause.
                    disposableTask.cancel(null);
                    return;
                }
                return;
            case 1:
                ((VideoEditActivity) this.target).sceneTransitionHolder = null;
                return;
            case 2:
                ((MusicTrimDialog) this.target).player.releaseEditor();
                return;
            case 3:
                ((VideoEditExportListener) this.target).exportCancelled = true;
                return;
            default:
                ((ConfirmListener) this.target).outer.cancelled = true;
                return;
        }
    }
}
