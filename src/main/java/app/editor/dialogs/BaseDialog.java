/*
 * Wraps an AlertDialog and a LayoutInflater that are built only when first read through getDialog
 * and getInflater. Subclasses inflate a layout with getInflater, attach it with setCustomView,
 * then call show and dismiss. show does nothing for an activity that is destroyed or finishing.
 * After showing, it keeps the dialog window in the window field and stretches it to full width.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;


import commonvalues.LazyFactory;

public class BaseDialog {
    public final Context context;
    public final Lazy dialog;
    public final Lazy inflater;
    public Window window;

    public BaseDialog(Context context) {
        // Dereferences the context so a null argument fails here with a NullPointerException
        // rather than later, when a lazy value is first read.
        context.getClass();
        this.context = context;
        this.dialog = LazyFactory.lazy(new DialogSupplier(this, 0));
        this.inflater = LazyFactory.lazy(new DialogSupplier(this, 1));
    }

    public void show() {
        Context context = this.context;
        // A dialog cannot be shown on behalf of a dead activity, so the call returns early when
        // the context is an Activity that is finishing or destroyed.
        if (context instanceof Activity) {
            android.app.Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        getDialog().show();
        window = getDialog().getWindow();
        Window window = getDialog().getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to
            // the content.
            window.setLayout(-1, -2);
        }
    }

    public final void setCancelable(boolean cancelable) {
        getDialog().setCancelable(cancelable);
    }

    public final androidx.appcompat.app.AlertDialog getDialog() {
        return (androidx.appcompat.app.AlertDialog) dialog.getValue();
    }

    public final LayoutInflater getInflater() {
        return (LayoutInflater) inflater.getValue();
    }

    public void dismiss() {
        // Any exception raised while dismissing is swallowed, so callers may call dismiss at any
        // time.
        try {
            if (getDialog().isShowing()) {
                getDialog().dismiss();
            }
        } catch (Exception e) {
        }

    }

    public final void setCustomView(ViewGroup customView) {
        getDialog().setView(customView);
    }
}
