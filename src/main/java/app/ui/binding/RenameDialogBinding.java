/*
 * Inflates the rename dialog layout with no parent and binds its outlined text input, which is the
 * only child it needs. If that child is absent, an error is reported and the result is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RenameDialogBinding
        implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextInputLayout textField;

    private RenameDialogBinding(ConstraintLayout rootView, TextInputLayout textField) {
        this.rootView = rootView;
        this.textField = textField;
    }

    public static RenameDialogBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.dialog_rename, null, false);
        // With a single lookup, the error message uses R.id.outlinedTextField directly instead of
        // tracking an ID variable, and the root is cast to ConstraintLayout only on the success
        // path.
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.outlinedTextField);
        if (textInputLayout != null) {
            return new RenameDialogBinding((ConstraintLayout) rootView, textInputLayout);
        }
        Diagnostics.Reporter.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.outlinedTextField)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
