/*
 * Keeps at most one loading dialog in a static field. Both show methods dismiss the previous
 * dialog before showing and storing the new one, and cancelLoadingDialog clears the field before
 * dismissing. Alerts are built by one builder helper that leaves out any empty title, message or
 * button. showAutoHideDialog posts a toast to the main looper, so the toast always runs on the
 * main thread.
 */
package com.dralatro.maker.publik.utils;

import android.app.AlertDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** The editor's shared dialogs: one loading dialog at a time, alerts and short messages. */
public class SysAlertDialog {

    /**
     * The dialog most recently shown by this class, or null once it has been cancelled here.
     */
    private static ProgressDialog loadingDialog;

    public static ProgressDialog showLoadingDialog(Context context, int messageId) {
        // The int overloads resolve the string resource and delegate to the String version, so
        // every loading dialog goes through the same replace-then-show path.
        return showLoadingDialog(context, context.getString(messageId), false, null);
    }

    public static ProgressDialog showLoadingDialog(Context context, String message) {
        return showLoadingDialog(context, message, false, null);
    }

    public static ProgressDialog showLoadingDialog(Context context, int messageId, boolean cancelable,
                                                   DialogInterface.OnCancelListener cancelListener) {
        return showLoadingDialog(context, context.getString(messageId), cancelable, cancelListener);
    }

    /** Shows the loading dialog with this message, replacing the one shown before. */
    public static ProgressDialog showLoadingDialog(Context context, String message, boolean cancelable,
                                                   DialogInterface.OnCancelListener cancelListener) {
        // Dismisses any earlier loading dialog first, so two never stack.
        cancelLoadingDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touches outside the dialog never close it; back closes it only when cancelable is true,
        // and then cancelListener runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        loadingDialog = dialog;
        return dialog;
    }

    /** A loading dialog with a cancel button that runs the given click listener. */
    public static ProgressDialog showLoadingListerDialog(Context context, int messageId, final View.OnClickListener cancelClick) {
        // The back key cannot close this dialog; only the cancel button does. The button also
        // dismisses the dialog while the field still refers to it, so isShowingLoadingDialog then
        // returns false.
        cancelLoadingDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (d, which) -> {
                    if (cancelClick != null) {
                        // The listener is called with a null view, because no view was clicked.
                        cancelClick.onClick(null);
                    }
                });
        dialog.show();
        loadingDialog = dialog;
        return dialog;
    }

    public static boolean isShowingLoadingDialog() {
        // Also false when the stored dialog was closed by something other than
        // cancelLoadingDialog, such as the cancel button or back.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void cancelLoadingDialog() {
        // The field is cleared before dismissing, so it ends null even if dismiss throws.
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window that held it is gone already
            }
        }
    }

    /**
     * Always cancelable, with no cancel listener, and shown at once.
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message,
                                              String positiveText, DialogInterface.OnClickListener positiveListener,
                                              String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog = createAlertDialog(context, title, message, positiveText, positiveListener,
                negativeText, negativeListener, true, null);
        dialog.show();
        return dialog;
    }

    /**
     * An alert whose message is laid out with the given gravity; the subMessage, when given,
     * follows the message on a new line. Empty texts leave their part out.
     */
    public static AlertDialog createSingleAlertDialog(Context context, String title, String message, String subMessage,
                                                      String positiveText, DialogInterface.OnClickListener positiveListener,
                                                      String negativeText, DialogInterface.OnClickListener negativeListener,
                                                      boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                                                      int gravity) {
        // An empty subMessage leaves the message alone; for example, "Saved" and "Tap to view"
        // become "Saved\nTap to view".
        String text = TextUtils.isEmpty(subMessage) ? message : message + "\n" + subMessage;
        // The message is passed as null so the builder adds no message of its own; the text
        // appears only in the custom view below.
        AlertDialog dialog = createAlertDialog(context, title, null, positiveText, positiveListener, negativeText,
                negativeListener, cancelable, cancelListener);
        TextView textView = new TextView(context);
        // 20 dp converted to pixels; at density 2.0 this is 40 px on the left, top and right, with
        // no bottom padding.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, 0);
        // A gravity of 0 falls back to centred text.
        textView.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
        textView.setText(text);
        // The dialog is only created here and not shown; the caller must call show().
        dialog.setView(textView);
        return dialog;
    }

    private static AlertDialog createAlertDialog(Context context, String title, String message,
                                                 String positiveText, DialogInterface.OnClickListener positiveListener,
                                                 String negativeText, DialogInterface.OnClickListener negativeListener,
                                                 boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // A null cancel listener simply means nothing extra runs when the dialog is cancelled.
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(cancelListener);
        return builder.create();
    }

    /** A short message that hides itself; duration is a Toast length. */
    public static void showAutoHideDialog(final Context context, String title, String message, int duration) {
        // An empty title leaves the message alone; otherwise the title goes on the first line.
        final String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        // Any duration other than Toast.LENGTH_LONG becomes LENGTH_SHORT. Posting to the main
        // looper lets callers on other threads use this method.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

}
