/*
 * Routes a dialog's button clicks by the index fixed at construction: index 0 shows the dialog's
 * alert if its filter changed, and otherwise cancels through the callback. Any other index
 * confirms through the callback.
 */
package app.subtitle.edit;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final FilterConfigFragment dialog;

    public ButtonClickListener(FilterConfigFragment dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                if (dialog.filterChanged) {
                    dialog.onShowAlert();
                } else {
                    // getClass() only forces a NullPointerException on a null callback before it
                    // is used.
                    dialog.callback.getClass();
                    dialog.callback.onCancel();
                }
                break;
            default:
                dialog.callback.getClass();
                dialog.callback.onSure();
                break;
        }
    }
}
