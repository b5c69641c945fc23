package app.colorpicker.dialog;

import android.content.DialogInterface;

import app.callback2.OneArgFunction;

/**
 * Kind 0 expects a OneArgFunction and a ColorPickerDialog, and reports the dialog's colour; other
 * kinds do nothing. Other types fail with ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                OneArgFunction function = (OneArgFunction) first;
                // Passes the dialog's color at click time, not its color when the listener was
                // built.
                function.invoke(((ColorPickerDialog) second).color);
                break;
        }
    }
}
