package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding2.ChildViewFinder;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.Assertions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * Holds the views of the fragment_nudge layout that callers use. Some views are required to exist
 * but are not kept as fields.
 */
public final class NudgeBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialButton btnDown;
    public final MaterialButton btnLeft;
    public final MaterialButton btnRight;
    public final MaterialButton btnUp;
    public final AppCompatSeekBar factorSeekbar;
    public final AppCompatTextView factorValueText;
    public final AppCompatImageView layoutElementCancel;
    public final AppCompatImageView layoutElementDone;

    /**
     * Receives every required view in lookup order. elementTitle, factorLayout and
     * panelContainerParent are only checked for presence and are then dropped.
     */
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

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static NudgeBinding inflate(LayoutInflater inflater,
                                       ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and then added by hand below. That way the
        // root is built once and is already in place before any child lookup runs.
        View root = inflater.inflate(R.layout.fragment_nudge, parent, false);
        // The view is added before the lookups, so it stays attached to parent even if a later
        // lookup fails.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the view currently being looked up. If a lookup fails, the message names
        // the first missing view, not the last one.
        int id = R.id.btnDown;
        MaterialButton btnDown = (MaterialButton) ChildViewFinder.findChildViewById(R.id.btnDown, root);
        if (btnDown != null) {
            id = R.id.btnLeft;
            MaterialButton btnLeft = (MaterialButton) ChildViewFinder.findChildViewById(R.id.btnLeft, root);
            if (btnLeft != null) {
                id = R.id.btnRight;
                MaterialButton btnRight = (MaterialButton) ChildViewFinder.findChildViewById(R.id.btnRight, root);
                if (btnRight != null) {
                    id = R.id.btnUp;
                    MaterialButton btnUp = (MaterialButton) ChildViewFinder.findChildViewById(R.id.btnUp, root);
                    if (btnUp != null) {
                        id = R.id.elementTitle;
                        AppCompatTextView elementTitle = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.elementTitle, root);
                        if (elementTitle != null) {
                            id = R.id.factorLayout;
                            LinearLayoutCompat factorLayout = (LinearLayoutCompat) ChildViewFinder.findChildViewById(R.id.factorLayout, root);
                            if (factorLayout != null) {
                                id = R.id.factorSeekbar;
                                AppCompatSeekBar factorSeekbar = (AppCompatSeekBar) ChildViewFinder.findChildViewById(R.id.factorSeekbar, root);
                                if (factorSeekbar != null) {
                                    id = R.id.factorValueText;
                                    AppCompatTextView factorValueText = (AppCompatTextView) ChildViewFinder.findChildViewById(R.id.factorValueText, root);
                                    if (factorValueText != null) {
                                        id = R.id.layoutElementCancel;
                                        AppCompatImageView layoutElementCancel = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.layoutElementCancel, root);
                                        if (layoutElementCancel != null) {
                                            id = R.id.layoutElementDone;
                                            AppCompatImageView layoutElementDone = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.layoutElementDone, root);
                                            if (layoutElementDone != null) {
                                                id = R.id.panelContainerParent;
                                                ConstraintLayout panelContainerParent = (ConstraintLayout) ChildViewFinder.findChildViewById(R.id.panelContainerParent, root);
                                                if (panelContainerParent != null) {
                                                    // The layout's root must be a MaterialCardView, or
                                                    // this cast throws ClassCastException.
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
        // This is reached when any lookup returns null. The resource name is resolved from the
        // root's resources, for example "pkg:id/btnUp".
        String name = root.getResources().getResourceName(id);
        Assertions.fail("Missing required view with ID: ".concat(name));
        // This runs only if Assertions.fail returns normally.
        return null;
    }
}
