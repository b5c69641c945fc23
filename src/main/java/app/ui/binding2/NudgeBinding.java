/*
 * Binds the nudge panel layout, a card holding four direction buttons, a factor seek bar with its
 * value text, and cancel and done icons, exposing these as typed fields. inflate builds the tree
 * detached, optionally adds it to parent, then looks up each required child in a fixed nested
 * order. The first absent child stops the chain and raises an exception naming it, so a returned
 * binding always has every field non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class NudgeBinding implements ViewBinding {
    /**
     * Top view of the layout; inflate casts it to MaterialCardView, so the layout's outermost
     * element must be one.
     */
    public final MaterialCardView root;
    public final MaterialButton btnDown;
    public final MaterialButton btnLeft;
    public final MaterialButton btnRight;
    public final MaterialButton btnUp;
    /**
     * The seek bar and its value text are bound separately; nothing here links them, so the caller
     * must keep the text in step with the bar.
     */
    public final AppCompatSeekBar factorSeekbar;
    public final AppCompatTextView factorValueText;
    public final AppCompatImageView layoutElementCancel;
    public final AppCompatImageView layoutElementDone;

    private NudgeBinding(MaterialCardView root,
                         MaterialButton btnDown,
                         MaterialButton btnLeft,
                         MaterialButton btnRight,
                         MaterialButton btnUp,
                         AppCompatTextView elementTitle,
                         LinearLayoutCompat factorLayout,
                         AppCompatSeekBar factorSeekbar,
                         AppCompatTextView factorValueText,
                         AppCompatImageView layoutElementCancel,
                         AppCompatImageView layoutElementDone,
                         ConstraintLayout panelContainerParent) {
        this.root = root;
        this.btnDown = btnDown;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.btnUp = btnUp;
        this.factorSeekbar = factorSeekbar;
        this.factorValueText = factorValueText;
        this.layoutElementCancel = layoutElementCancel;
        this.layoutElementDone = layoutElementDone;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static NudgeBinding inflate(LayoutInflater inflater,
                                       ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view manually when attachToParent is true, so parent must
        // be non-null in that case or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_nudge, parent, false);
        // The add happens before any lookup, so if a later lookup fails the view is already a
        // child of parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the ID being searched so the message after the nested checks names the first
        // missing view; e.g. with btnDown, btnLeft, btnRight and btnUp present but elementTitle
        // absent, the message names elementTitle.
        int id = R.id.btnDown;
        MaterialButton btnDown = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnDown);
        if (btnDown != null) {
            id = R.id.btnLeft;
            MaterialButton btnLeft = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnLeft);
            if (btnLeft != null) {
                id = R.id.btnRight;
                MaterialButton btnRight = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnRight);
                if (btnRight != null) {
                    id = R.id.btnUp;
                    MaterialButton btnUp = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnUp);
                    if (btnUp != null) {
                        id = R.id.elementTitle;
                        // elementTitle, factorLayout and panelContainerParent are required like
                        // the rest: if the layout lacks any of them, inflate throws even though
                        // the binding exposes none of them as a field.
                        AppCompatTextView elementTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.elementTitle);
                        if (elementTitle != null) {
                            id = R.id.factorLayout;
                            LinearLayoutCompat factorLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.factorLayout);
                            if (factorLayout != null) {
                                id = R.id.factorSeekbar;
                                AppCompatSeekBar factorSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, R.id.factorSeekbar);
                                if (factorSeekbar != null) {
                                    id = R.id.factorValueText;
                                    AppCompatTextView factorValueText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.factorValueText);
                                    if (factorValueText != null) {
                                        id = R.id.layoutElementCancel;
                                        AppCompatImageView layoutElementCancel = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.layoutElementCancel);
                                        if (layoutElementCancel != null) {
                                            id = R.id.layoutElementDone;
                                            AppCompatImageView layoutElementDone = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.layoutElementDone);
                                            if (layoutElementDone != null) {
                                                id = R.id.panelContainerParent;
                                                ConstraintLayout panelContainerParent = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.panelContainerParent);
                                                if (panelContainerParent != null) {
                                                    // The root cast runs only after every lookup
                                                    // succeeds, so a layout whose top view is not a
                                                    // MaterialCardView fails here with
                                                    // ClassCastException rather than with the
                                                    // missing-view message.
                                                    return new NudgeBinding((MaterialCardView) root,
                                                            btnDown, btnLeft, btnRight, btnUp,
                                                            elementTitle, factorLayout, factorSeekbar, factorValueText,
                                                            layoutElementCancel, layoutElementDone, panelContainerParent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the stored id into its full
        // resource name for the message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
