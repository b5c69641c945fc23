/*
 * Inflates the edit_text layout with no parent and wraps its root, which must be an
 * AppCompatEditText, as the binding's root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import util.Errors;


public final class EditTextBinding
        implements ViewBinding {
    public final AppCompatEditText rootView;

    private EditTextBinding(AppCompatEditText appCompatEditText) {
        this.rootView = appCompatEditText;
    }

    public static EditTextBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no parent, so the caller must add it
        // to a container itself.
        View inflate = inflater.inflate(R.layout.edit_text, null, false);
        if (inflate != null) {
            // The cast throws ClassCastException if the layout's root is any other view type.
            return new EditTextBinding((AppCompatEditText) inflate);
        }
        Errors.fail("rootView");
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
