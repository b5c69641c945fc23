/*
 * Handles dialog button clicks by an action code fixed at construction: codes 0 and 1 do nothing,
 * and every other code dismisses the dialog.
 */
package app.colorpicker.dialog;

import android.content.DialogInterface;

import com.dralatro.ui.screen.video.project.VideoProjectActivity;
import com.dralatro.media.picker.SelectMediaActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissClickListener(int i) {
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (action) {
            // Codes 0 and 1 return without touching the dialog.
            case 0:
                break;
            case 1:
                break;
            case 2:
                SelectMediaActivity.Launcher launcher = SelectMediaActivity.INSTANCE;
                dialog.dismiss();
                break;
            // Any code above 2, and any negative code, lands here and acts the same as code 2.
            default:
                SelectMediaActivity.Launcher launcher2 = SelectMediaActivity.INSTANCE;
                dialog.dismiss();
                break;
        }
    }

    private final void onDismissed(DialogInterface dialog, int i) {}
}
