package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_project_option. Fields are public final and are set only in the private
 * constructor, so instances come only from inflate.
 */
public final class DialogProjectOptionBinding
implements ViewBinding {
    public final ConstraintLayout root;
    public final IconTextView btnCancel;
    public final IconTextView btnDelete;
    public final IconTextView btnDuplicate;
    public final IconTextView btnRename;
    public final AppCompatImageView ivImage;
    public final TextView txtPName;

    /**
     * The LinearLayout and MaterialCardView arguments are not kept. inflate still requires both to
     * be present, or it throws.
     */
    private DialogProjectOptionBinding(ConstraintLayout constraintLayout, IconTextView iconTextView, IconTextView iconTextView2, IconTextView iconTextView3, IconTextView iconTextView4, AppCompatImageView appCompatImageView, LinearLayout linearLayout, MaterialCardView materialCardView, TextView textView) {
        this.root = constraintLayout;
        this.btnCancel = iconTextView;
        this.btnDelete = iconTextView2;
        this.btnDuplicate = iconTextView3;
        this.btnRename = iconTextView4;
        this.ivImage = appCompatImageView;
        this.txtPName = textView;
    }

    public static DialogProjectOptionBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout attributes are not resolved against a
        // container, and the view is not attached to anything.
        View view = layoutInflater.inflate(R.layout.dialog_project_option, null, false);
        // n always holds the ID of the lookup in progress. On failure the report therefore names
        // the first missing view, not the last one checked.
        int n = R.id.btnCancel;
        IconTextView iconTextView = ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (iconTextView != null) {
            n = R.id.btnDelete;
            IconTextView iconTextView2 = ViewBindings.findChildViewById(view, R.id.btnDelete);
            if (iconTextView2 != null) {
                n = R.id.btnDuplicate;
                IconTextView iconTextView3 = ViewBindings.findChildViewById(view, R.id.btnDuplicate);
                if (iconTextView3 != null) {
                    n = R.id.btnRename;
                    IconTextView iconTextView4 = ViewBindings.findChildViewById(view, R.id.btnRename);
                    if (iconTextView4 != null) {
                        n = R.id.ivImage;
                        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivImage);
                        if (appCompatImageView != null) {
                            n = R.id.linearLayout3;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout3);
                            if (linearLayout != null) {
                                n = R.id.materialCardView2;
                                MaterialCardView materialCardView = ViewBindings.findChildViewById(view, R.id.materialCardView2);
                                if (materialCardView != null) {
                                    n = R.id.txtPName;
                                    TextView textView = ViewBindings.findChildViewById(view, R.id.txtPName);
                                    if (textView != null) {
                                        // The inflated root must be a ConstraintLayout. Any other
                                        // root type throws ClassCastException here.
                                        return new DialogProjectOptionBinding((ConstraintLayout)view, iconTextView, iconTextView2, iconTextView3, iconTextView4, appCompatImageView, linearLayout, materialCardView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first view that could not be found; the call throws.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
