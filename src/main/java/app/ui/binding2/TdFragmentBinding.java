/*
 * Binds the td fragment layout's views to typed references: a title, cancel and done image views,
 * and three seek bar and value text pairs labelled x, y and z. The static inflate method inflates
 * the layout and attaches it by hand if asked. It then walks a fixed chain of ID lookups and calls
 * the private constructor only when all thirteen views are found. A single id variable, updated
 * before each lookup, lets the shared throw at the end report which view was missing. The
 * resulting binding exposes the root through getRoot and keeps ten final fields that cannot be
 * reassigned.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBindings;

public final class TdFragmentBinding implements ViewBinding {

    /**
     * Holds the same object that inflate casts from the inflated root and also passes as the
     * rootLayout argument.
     */
    public final ConstraintLayout rootView;

    public final AppCompatTextView elementTitle;

    public final AppCompatImageView layoutElementCancel;

    public final AppCompatImageView layoutElementDone;
    
    /**
     * The x, y and z controls come in pairs, and inflate looks up each pair's seek bar before its
     * value text. A missing seek bar is therefore reported even when its text is also absent.
     */
    public final androidx.appcompat.widget.AppCompatSeekBar xSeekbar;
    
    public final androidx.appcompat.widget.AppCompatTextView xValueText;
    
    public final androidx.appcompat.widget.AppCompatSeekBar ySeekbar;
    
    public final androidx.appcompat.widget.AppCompatTextView yValueText;
    
    public final androidx.appcompat.widget.AppCompatSeekBar zSeekbar;
    
    public final androidx.appcompat.widget.AppCompatTextView zValueText;

    /**
     * Only copies the views into final fields without re-checking them, so it depends on inflate
     * having rejected every null first.
     */
    private TdFragmentBinding(
            ConstraintLayout rootView,
            AppCompatTextView elementTitle,
            AppCompatImageView layoutElementCancel,
            AppCompatImageView layoutElementDone,
            LinearLayoutCompat linearLayoutCompat2,
            LinearLayoutCompat linearLayoutCompat3,
            ConstraintLayout rootLayout,
            LinearLayoutCompat rotateLinearLayout,
            androidx.appcompat.widget.AppCompatSeekBar xSeekbar,
            androidx.appcompat.widget.AppCompatTextView xValueText,
            androidx.appcompat.widget.AppCompatSeekBar ySeekbar,
            androidx.appcompat.widget.AppCompatTextView yValueText,
            androidx.appcompat.widget.AppCompatSeekBar zSeekbar,
            androidx.appcompat.widget.AppCompatTextView zValueText) {
        this.rootView = rootView;
        this.elementTitle = elementTitle;
        this.layoutElementCancel = layoutElementCancel;
        this.layoutElementDone = layoutElementDone;
        this.xSeekbar = xSeekbar;
        this.xValueText = xValueText;
        this.ySeekbar = ySeekbar;
        this.yValueText = yValueText;
        this.zSeekbar = zSeekbar;
        this.zValueText = zValueText;
    }

    /**
     * Returns the inflated ConstraintLayout, which is the same object whether or not
     * attachToParent was true.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and checks each required child in the order below, stopping at the first
     * one missing. In that case it throws a NullPointerException naming the ID.
     * Views after the missing one are never looked up. When attachToParent is true, parent must be
     * non-null.
     */
    public static TdFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // With attachToRoot set to false, LayoutInflater uses a non-null parent only to build
        // LayoutParams and returns the inflated layout itself. That is why root can be searched
        // and cast below.
        View root = inflater.inflate(R.layout.fragment_td, parent, false);
        // Attaching here instead of inside inflate keeps root as the new view rather than the
        // parent. The view is added before any lookup, so it stays attached even if a later lookup
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each step assigns id before calling findChildViewById, which returns null when no child
        // has that ID. The final throw therefore always names the lookup that failed. For example,
        // if ySeekbar is absent, id equals R.id.ySeekbar when control reaches the throw.
        int id = R.id.elementTitle;
        AppCompatTextView elementTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (elementTitle != null) {
            id = R.id.layoutElementCancel;
            AppCompatImageView layoutElementCancel = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (layoutElementCancel != null) {
                id = R.id.layoutElementDone;
                AppCompatImageView layoutElementDone = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (layoutElementDone != null) {
                    id = R.id.linearLayoutCompat2;
                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
                    if (linearLayoutCompat2 != null) {
                        id = R.id.linearLayoutCompat3;
                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
                        if (linearLayoutCompat3 != null) {
                            // This unchecked cast runs only after the first five lookups succeed.
                            // A layout whose top view is not a ConstraintLayout throws
                            // ClassCastException here, and only if those five views exist;
                            // otherwise the missing-view exception comes first.
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            id = R.id.rotateLinearLayout;
                            LinearLayoutCompat rotateLinearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
                            if (rotateLinearLayout != null) {
                                id = R.id.xSeekbar;
                                androidx.appcompat.widget.AppCompatSeekBar xSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, id);
                                if (xSeekbar != null) {
                                    id = R.id.xValueText;
                                    androidx.appcompat.widget.AppCompatTextView xValueText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                    if (xValueText != null) {
                                        id = R.id.ySeekbar;
                                        androidx.appcompat.widget.AppCompatSeekBar ySeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, id);
                                        if (ySeekbar != null) {
                                            id = R.id.yValueText;
                                            androidx.appcompat.widget.AppCompatTextView yValueText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                            if (yValueText != null) {
                                                id = R.id.zSeekbar;
                                                androidx.appcompat.widget.AppCompatSeekBar zSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, id);
                                                if (zSeekbar != null) {
                                                    id = R.id.zValueText;
                                                    androidx.appcompat.widget.AppCompatTextView zValueText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                    if (zValueText != null) {
                                                        // rootLayout is passed twice, first as rootView and
                                                        // again as rootLayout, because the root view serves
                                                        // as both.
                                                        return new TdFragmentBinding(
                                                                rootLayout,
                                                                elementTitle,
                                                                layoutElementCancel,
                                                                layoutElementDone,
                                                                linearLayoutCompat2,
                                                                linearLayoutCompat3,
                                                                rootLayout,
                                                                rotateLinearLayout,
                                                                xSeekbar,
                                                                xValueText,
                                                                ySeekbar,
                                                                yValueText,
                                                                zSeekbar,
                                                                zValueText
                                                        );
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
        }
        // This line is reached only from a failed lookup, since the success path returns inside
        // the innermost if. getResourceName turns the integer ID into a package:type/entry name,
        // for example one ending in id/zValueText.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
