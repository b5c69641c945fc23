/*
 * Wraps one AlertDialog for a ComponentActivity and ties it to that activity's lifecycle. The
 * constructor builds the dialog with this object as its dismiss listener and registers this object
 * as a lifecycle observer. show, dismiss and cancel then act on the dialog only while it exists.
 * onDestroy dismisses the dialog, drops it and unregisters the observer, after which show does
 * nothing and isShowing reports false.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class DialogHelper implements DefaultLifecycleObserver, DialogInterface.OnDismissListener {
    /**
     * Becomes null in onDestroy; each method that reads it checks for null first.
     */
    public AlertDialog dialog;
    public final ComponentActivity activity;

    public DialogHelper(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(componentActivity);
        builder.setOnDismissListener(this);
        this.dialog = builder.create();
        componentActivity.getLifecycle().addObserver(this);
    }

    public final void show() {
        Activity activity = this.activity;
        // A destroyed or finishing activity can no longer host a dialog window, so show returns
        // early.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            alertDialog2.getWindow();
        }
        AlertDialog alertDialog3 = this.dialog;
        Window window = null;
        if (alertDialog3 != null) {
            window = alertDialog3.getWindow();
        }
        if (window == null) {
            return;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width and a height fitted to
        // the content, applied once the dialog has been shown.
        window.setLayout(-1, -2);
    }

    public final void dismiss() {
        if (isShowing()) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    public final boolean isShowing() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            return alertDialog.isShowing();
        }
        return false;
    }

    public final void cancel() {
        if (isShowing()) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.cancel();
            }
        }
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        dismiss();
        this.dialog = null;
        this.activity.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
