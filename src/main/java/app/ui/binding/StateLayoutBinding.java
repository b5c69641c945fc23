/*
 * Binds the children of a StateLayout by inflating view_state_layout directly into it rather than
 * into a new root. inflate attaches the inflated content to the given parent and looks up each
 * required child by id within that parent. It then returns a binding whose root is the parent
 * itself, or reports the first missing id and returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.view.StateLayout;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class StateLayoutBinding implements ViewBinding {
    public final LottieAnimationView stateAnimation;

    public final TextView descriptionText;

    public final TextView stateText;

    public final LinearLayout stateTextLayout;

    /**
     * Typed as View because it holds the StateLayout passed to inflate, not a view this binding
     * inflated as its own root.
     */
    public final View root;

    private StateLayoutBinding(View root, LottieAnimationView stateAnimation,
    LinearLayout stateTextLayout, TextView descriptionText, TextView stateText) {
        this.root = root;
        this.stateAnimation = stateAnimation;
        this.stateTextLayout = stateTextLayout;
        this.descriptionText = descriptionText;
        this.stateText = stateText;
    }

    public static StateLayoutBinding inflate(LayoutInflater inflater, StateLayout parent) {
        // The two-argument inflate attaches to parent, so the children are already inside parent
        // before any lookup. The returned view is not kept.
        inflater.inflate(R.layout.view_state_layout, parent);
        int id = R.id.lavState;
        // The lookups search parent instead of a separately inflated view because the content now
        // lives inside it.
        LottieAnimationView stateAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, parent);
        if (stateAnimation != null) {
            id = R.id.llStateText;
            LinearLayout stateTextLayout = (LinearLayout) ViewFinder.findChildViewById(id, parent);
            if (stateTextLayout != null) {
                id = R.id.tvDescState;
                TextView descriptionText = (TextView) ViewFinder.findChildViewById(id, parent);
                if (descriptionText != null) {
                    id = R.id.tvState;
                    TextView stateText = (TextView) ViewFinder.findChildViewById(id, parent);
                    if (stateText != null) {
                        return new StateLayoutBinding(parent, stateAnimation, stateTextLayout, descriptionText, stateText);
                    }
                }
            }
        }
        // Resources come from parent since no other view is held. If a lookup fails, the inflated
        // children stay attached to parent even though null is returned.
        ErrorReporter.report("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
