package app.subtitle.edit;

import android.content.DialogInterface;

import java.util.Objects;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final int action;
    public final SubtitleEditFragment host;

    public CancelDialogListener(SubtitleEditFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SubtitleEditFragment host = this.host;
        // Action 0 only resets animIndex; any other action marks the fragment destroyed.
        switch (action) {
            case 0:
                Objects.toString(dialog);
                host.animIndex = 10;
                break;
            default:
                // A recognition result that still arrives is dropped (onRecognitionResult checks
                // destroyed).
                host.destroyed = true;
        }
    }
}
