/*
 * Holds a dialog builder that is only created on first access, using the themed builder from
 * ContextSupplier index 0, plus the dialog it may show.
 */
package app.colorpicker.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

public class DialogController {

    public final Lazy dialogBuilder;
    public AlertDialog dialog;

    public DialogController(Context context) {
        ContextSupplier builderSupplier = new ContextSupplier(context, 0);
        this.dialogBuilder = LazyKt.lazy(builderSupplier);
    }
}
