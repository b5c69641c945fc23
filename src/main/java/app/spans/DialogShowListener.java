/*
 * Installs a click handler on an AlertDialog's positive button once the dialog is shown. The
 * handler is an ActionClickListener built from the stored state, title and message views, the
 * dialog and the value 1.
 */
package app.spans;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import tasks.ActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AnimationEndListener state;
    public final TextView titleView;
    public final TextView messageView;
    public final Dialog dialog;

    public DialogShowListener(
            AnimationEndListener state,
            TextView titleView,
            TextView messageView,
            AlertDialog dialog
    ) {
        this.state = state;
        this.titleView = titleView;
        this.messageView = messageView;
        this.dialog = dialog;
    }

    /**
     * Calling setOnClickListener on the button replaces its own handler, so the dialog's default
     * dismiss on click no longer runs.
     */
    @Override
    public final void onShow(DialogInterface dialoginterface) {
        DialogSupport.SpanState span = AnimationEndListener.spans;

        // -1 is the positive button
        ((AlertDialog)dialoginterface).getButton(-1).setOnClickListener(new ActionClickListener(state, titleView, messageView, dialog, 1));
    }
}
