/*
 * Binds the gradient fragment layout's views to typed references. The static inflate method builds
 * the view tree and attaches it only when asked. It then resolves each required child by ID, one
 * after another, and calls the private constructor only when every lookup succeeds. The
 * constructor keeps the root, the frame layout and the two image views as public final fields.
 * Callers reach the tree through getRoot or those fields, and none of them can be reassigned after
 * construction.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBindings;

public final class GradientFragmentBinding implements ViewBinding {

    /**
     * Holds the inflated root itself, which inflate passes for both the rootView and rootLayout
     * parameters, so it is the layout's top-level ConstraintLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final FrameLayout flMain;

    public final AppCompatImageView layoutElementCancel;

    public final AppCompatImageView layoutElementDone;

    /**
     * Does no checks of its own and relies on inflate having already rejected every null view
     * before calling it.
     */
    private GradientFragmentBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.constraintlayout.widget.ConstraintLayout colorSeekbarBack,
            androidx.appcompat.widget.AppCompatTextView elementTitle,
            FrameLayout flMain,
            AppCompatImageView layoutElementCancel,
            AppCompatImageView layoutElementDone,
            androidx.constraintlayout.widget.ConstraintLayout layoutMultiColors,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            HSLColorPickerSeekBar seekBarColorFill,
            HSLColorPickerSeekBar seekBarColorLight) {
        this.rootView = rootView;
        this.flMain = flMain;
        this.layoutElementCancel = layoutElementCancel;
        this.layoutElementDone = layoutElementDone;
    }

    /**
     * Returns the stored root whether or not inflate attached it to a parent; the binding keeps no
     * reference to the parent.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and checks every required child in a fixed order. If any child is
     * absent, this throws a NullPointerException naming the first missing ID.
     * When attachToParent is true, parent must be non-null.
     */
    public static GradientFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false still lets a non-null parent supply the LayoutParams, and
        // LayoutInflater then returns the new layout rather than the parent, so root is always the
        // fragment's own view.
        View root = inflater.inflate(R.layout.fragment_gradient, parent, false);
        // Adding the view by hand after inflating keeps root pointing at the inflated view in both
        // branches, so every lookup below searches the same tree.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the ID tried last, so when a lookup returns null and control falls out
        // of the nested ifs, the exception names exactly that view. For example, if flMain is
        // absent, id is still R.id.flMain when the throw runs.
        int id = R.id.colorSeekbarBack;
        androidx.constraintlayout.widget.ConstraintLayout colorSeekbarBack = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (colorSeekbarBack != null) {
            id = R.id.elementTitle;
            androidx.appcompat.widget.AppCompatTextView elementTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (elementTitle != null) {
                id = R.id.flMain;
                FrameLayout flMain = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (flMain != null) {
                    id = R.id.layoutElementCancel;
                    AppCompatImageView layoutElementCancel = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (layoutElementCancel != null) {
                        id = R.id.layoutElementDone;
                        AppCompatImageView layoutElementDone = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (layoutElementDone != null) {
                            id = R.id.layoutMultiColors;
                            androidx.constraintlayout.widget.ConstraintLayout layoutMultiColors = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                            if (layoutMultiColors != null) {
                                // This is a plain cast with no null check, and it only runs after
                                // the first six lookups succeed. If the layout's top view is not a
                                // ConstraintLayout, it throws ClassCastException instead of the
                                // missing-view exception.
                                androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
                                id = R.id.recyclerView;
                                androidx.recyclerview.widget.RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                if (recyclerView != null) {
                                    id = R.id.seekBarColorFill;
                                    HSLColorPickerSeekBar seekBarColorFill = (HSLColorPickerSeekBar) ViewBindings.findChildViewById(root, id);
                                    if (seekBarColorFill != null) {
                                        id = R.id.seekBarColorLight;
                                        HSLColorPickerSeekBar seekBarColorLight = (HSLColorPickerSeekBar) ViewBindings.findChildViewById(root, id);
                                        if (seekBarColorLight != null) {
                                            return new GradientFragmentBinding(
                                                    rootLayout,
                                                    colorSeekbarBack,
                                                    elementTitle,
                                                    flMain,
                                                    layoutElementCancel,
                                                    layoutElementDone,
                                                    layoutMultiColors,
                                                    rootLayout,
                                                    recyclerView,
                                                    seekBarColorFill,
                                                    seekBarColorLight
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
        // getResourceName returns the full package:type/entry form, so the message ends with
        // something like id/flMain after the package. This line is reached only when one of the
        // nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(id)
        ));
    }
}
