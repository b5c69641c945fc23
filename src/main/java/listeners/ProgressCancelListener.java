package listeners;

import android.content.DialogInterface;

import ae.quarevex.ExportHelper;
import com.alvaza.internal.editor.EnhanceVideoEditor;

/**
 * Cancel listener of the compress tool's progress dialog: cancelling the dialog stops the compress
 * export that is running.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public ProgressCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        EnhanceVideoEditor editor = ExportHelper.editor;
        if (editor != null) {
            editor.cancelExport();
        }
    }
}
