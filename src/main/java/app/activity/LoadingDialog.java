package app.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.ads.dialog.LoadingDialogBinding;
import kotlin.Lazy;
import app.core.LazyFactory;

/**
 * Non-cancelable dialog that shows the given message in the binding root instead of the default
 * alert content.
 */
public final class LoadingDialog extends DialogHelper {
    public LoadingDialog(ComponentActivity activity, String message) {
        super(activity);
        // These calls throw NullPointerException for a null activity or message.
        activity.getClass();
        message.getClass();
        Lazy lazyBinding = LazyFactory.create(new ActivityInitializer(activity, 4));
        LinearLayout root = ((LoadingDialogBinding) lazyBinding.getValue()).root;
        root.getClass();
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            // Use the binding root as the dialog's custom view
            dialog.setView(root);
        }
        if (dialog != null) {
            // Back presses and outside touches do not dismiss it, so whoever shows it must dismiss
            // it.
            dialog.setCancelable(false);
        }
        ((LoadingDialogBinding) lazyBinding.getValue()).loadingText.setText(message);
    }
    // Default-argument constructor: bit 2 of flags selects the default message
    public LoadingDialog(ComponentActivity activity, String message, int flags, DefaultConstructorMarker marker) {
        this(activity, (flags & 2) != 0 ? "Processing" : message);
    }
}
