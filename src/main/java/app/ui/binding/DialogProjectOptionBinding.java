/*
 * Builds a typed holder for the project options dialog layout. inflate creates the view tree, then
 * looks up each required child by ID in a fixed order. Only when every lookup returns a view does
 * it call the private constructor, which stores the root and the child views in final fields. If
 * any child is absent, inflate reports the ID that failed and returns null, so callers must check
 * the result before reading fields. Because the constructor is private and reached only after all
 * checks pass, a built instance holds a non-null view in every field.
 */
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
import bindingsupport.ViewFinder;
import app.ui.binding.Reporter;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot without
 * knowing this class.
 */
public final class DialogProjectOptionBinding
implements ViewBinding {
    /**
     * The top of the inflated tree; the other view fields are descendants of it, found by ID
     * inside it.
     */
    public final ConstraintLayout root;
    public final IconTextView btnCancel;
    public final IconTextView btnDelete;
    public final IconTextView btnDuplicate;
    public final IconTextView btnRename;
    public final AppCompatImageView ivImage;
    public final TextView txtPName;

    /**
     * Receives nine views but keeps seven; the LinearLayout and MaterialCardView arguments are not
     * stored, and are passed only after inflate has confirmed they exist.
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

    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the root element of
     * the layout are not applied until the caller adds the view to a parent.
     */
    public static DialogProjectOptionBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_project_option, null, false);
        // n always holds the ID of the lookup in progress, so on failure it names the first
        // missing view. For example, if btnRename is absent, the chain stops with n equal to
        // R.id.btnRename, and the ivImage, linearLayout3, materialCardView2 and txtPName lookups
        // never run.
        int n = R.id.btnCancel;
        IconTextView iconTextView = ViewFinder.findChildViewById(R.id.btnCancel, view);
        if (iconTextView != null) {
            n = R.id.btnDelete;
            IconTextView iconTextView2 = ViewFinder.findChildViewById(R.id.btnDelete, view);
            if (iconTextView2 != null) {
                n = R.id.btnDuplicate;
                IconTextView iconTextView3 = ViewFinder.findChildViewById(R.id.btnDuplicate, view);
                if (iconTextView3 != null) {
                    n = R.id.btnRename;
                    IconTextView iconTextView4 = ViewFinder.findChildViewById(R.id.btnRename, view);
                    if (iconTextView4 != null) {
                        n = R.id.ivImage;
                        AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(R.id.ivImage, view);
                        if (appCompatImageView != null) {
                            n = R.id.linearLayout3;
                            LinearLayout linearLayout = ViewFinder.findChildViewById(R.id.linearLayout3, view);
                            if (linearLayout != null) {
                                n = R.id.materialCardView2;
                                MaterialCardView materialCardView = ViewFinder.findChildViewById(R.id.materialCardView2, view);
                                if (materialCardView != null) {
                                    n = R.id.txtPName;
                                    TextView textView = ViewFinder.findChildViewById(R.id.txtPName, view);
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
        // Report the first view that could not be found; the caller gets null.
        Reporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        // A null here means the layout and its IDs have drifted apart; nothing partial is
        // returned.
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout object that inflate created.
        return this.root;
    }
}
