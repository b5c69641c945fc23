/*
 * Wraps an already inflated toolbar view, such as an included layout, in a typed holder without
 * inflating anything itself. bind looks up the left button, the right button and the title by ID.
 * If all three are found, it stores them along with the root. On the first missing ID it reports
 * that ID and returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import app.ui.binding.Reporter;

public final class IncToolbarBinding
implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView btnLeft;
    public final AppCompatButton btnRight;
    public final RelativeLayout container;
    public final TextView tvTitle;

    private IncToolbarBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton, RelativeLayout relativeLayout2, TextView textView) {
        this.root = relativeLayout;
        this.btnLeft = appCompatImageView;
        this.btnRight = appCompatButton;
        this.container = relativeLayout2;
        this.tvTitle = textView;
    }

    /**
     * view must be the toolbar root itself, not an ancestor, because it is cast to RelativeLayout
     * and stored as both root and container.
     */
    public static IncToolbarBinding bind(View view) {
        int n = R.id.btnLeft;
        AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(R.id.btnLeft, view);
        if (appCompatImageView != null) {
            n = R.id.btnRight;
            AppCompatButton appCompatButton = ViewFinder.findChildViewById(R.id.btnRight, view);
            if (appCompatButton != null) {
                // The cast runs before the tvTitle lookup, so a non-RelativeLayout view throws
                // ClassCastException even when tvTitle is present.
                RelativeLayout relativeLayout = (RelativeLayout)view;
                n = R.id.tvTitle;
                TextView textView = ViewFinder.findChildViewById(R.id.tvTitle, view);
                if (textView != null) {
                    // The same RelativeLayout is passed twice, so root and container always refer
                    // to one object.
                    return new IncToolbarBinding(relativeLayout, appCompatImageView, appCompatButton, relativeLayout, textView);
                }
            }
        }
        // Report the first view that could not be found; the caller gets null.
        Reporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the view given to bind, which is the same object as container.
        return this.root;
    }
}
