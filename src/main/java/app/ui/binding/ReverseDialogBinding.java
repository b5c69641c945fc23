/*
 * Binds the dialog_reverse layout, a LinearLayout root holding four AppCompatTextView buttons.
 * inflate inflates the layout detached, looks up each button by id and wraps them with the root,
 * or reports the first id not found and returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class ReverseDialogBinding implements ViewBinding {
    public final AppCompatTextView cancelButton;

    public final AppCompatTextView nsButton;

    public final AppCompatTextView osButton;

    public final AppCompatTextView rsButton;

    public final LinearLayout root;

    private ReverseDialogBinding(LinearLayout root, AppCompatTextView cancelButton,
    AppCompatTextView nsButton, AppCompatTextView osButton, AppCompatTextView rsButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.nsButton = nsButton;
        this.osButton = osButton;
        this.rsButton = rsButton;
    }

    public static ReverseDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_reverse, null, false);
        // Lookups run in the order cancel, ns, os, rs. id keeps the last id tried, which is the
        // missing one when the chain stops early.
        int id = R.id.btnCancel;
        AppCompatTextView cancelButton = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (cancelButton != null) {
            id = R.id.btnns;
            AppCompatTextView nsButton = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (nsButton != null) {
                id = R.id.btnos;
                AppCompatTextView osButton = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                if (osButton != null) {
                    id = R.id.btnrs;
                    AppCompatTextView rsButton = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                    if (rsButton != null) {
                        // The root is cast only after all four buttons are found, so a layout
                        // whose top element is not a LinearLayout fails here with
                        // ClassCastException rather than in the lookups.
                        return new ReverseDialogBinding((LinearLayout) view, cancelButton, nsButton, osButton, rsButton);
                    }
                }
            }
        }
        // For example, if btnCancel and btnns are found but btnos is not, id is R.id.btnos and the
        // report names that resource. btnrs is never looked up.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
