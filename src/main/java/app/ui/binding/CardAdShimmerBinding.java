/*
 * Binds an ad placeholder card layout rooted at a LinearLayout. bind looks up five required
 * children in a fixed order: the card, two dividers, a frame and a shimmer container. It stops at
 * the first one it cannot find, reporting that view's resource name and returning null. Only when
 * all five are found does it cast the root and build the binding, which getRoot then hands back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class CardAdShimmerBinding implements ViewBinding {
    public final MaterialCardView cardAd;

    public final ImageView divider2;

    public final FrameLayout frameLayout;

    public final LinearLayout root;

    public final ShimmerFrameLayout shimmerContainer;

    private CardAdShimmerBinding(LinearLayout root, MaterialCardView cardAd, ImageView divider, ImageView divider2, FrameLayout frameLayout, ShimmerFrameLayout shimmerContainer) {
        this.root = root;
        this.cardAd = cardAd;
        this.divider2 = divider2;
        this.frameLayout = frameLayout;
        this.shimmerContainer = shimmerContainer;
    }

    /**
     * rootView must be the LinearLayout at the top of this layout, since the lookups search
     * beneath it and the final cast requires that type.
     */
    public static CardAdShimmerBinding bind(View rootView) {
        // id is reused for every lookup, so the error message always names the id whose lookup
        // just failed. For example, a missing divider2 yields the fixed prefix followed by its
        // full resource name in package:id/divider2 form.
        int id = R.id.cardAdview;
        MaterialCardView cardAdview = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
        if (cardAdview == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.divider;
        ImageView divider = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (divider == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.divider2;
        ImageView divider2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (divider2 == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.frameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
        if (frameLayout == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.mShimmerViewContainer;
        ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) ViewFinder.findChildViewById(id, rootView);
        if (mShimmerViewContainer == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }

        // The cast runs only after every lookup succeeds, so a missing child is reported before a
        // wrong root type can throw.
        return new CardAdShimmerBinding((LinearLayout) rootView, cardAdview, divider, divider2, frameLayout, mShimmerViewContainer);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
