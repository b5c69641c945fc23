/*
 * Binds the item_image_layout layout. inflate inflates it under the given parent, finds four
 * required child views by id and passes them, with the root, to the private constructor. A missing
 * view stops construction and its resource name is reported through Checks.fail, the same pattern
 * the photo template detail binding follows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dralatro.maker.publik.ui.RoundProgressBar;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import errors.Checks;
import viewbinder.Binding;
import viewbinder.ViewLookup;


public final class ItemImageLayoutBinding implements Binding {
    /**
     * Holds the inflated root, which getRoot returns; the constructor receives it under the name
     * rootView.
     */
    public final FrameLayout rootLayout;

    public final AppCompatImageView ivDown;

    public final RoundProgressBar progressBar;

    public final LinearLayout progressLayout;

    public final VRoundRectSimpleDraweeView sdvSrc;

    private ItemImageLayoutBinding(FrameLayout rootView,
            AppCompatImageView ivDown, RoundProgressBar progressBar,
            LinearLayout progressLayout,
            VRoundRectSimpleDraweeView sdvSrc) {
        this.rootLayout = rootView;
        this.ivDown = ivDown;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.sdvSrc = sdvSrc;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ItemImageLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The parent is passed so the root's layout_ attributes are resolved against it, while
        // attachToRoot false leaves adding the view to the caller.
        View rootView = inflater.inflate(R.layout.item_image_layout, parent, false);
        // Each lookup records its id first, so a missing view can be named below.
        int id;
        // Four lookups run in order, and the first one that returns null breaks out to the error
        // path with id still naming it.
        missingId: {
            id = R.id.ivDown;
            AppCompatImageView ivDown = (AppCompatImageView) ViewLookup.find(id, rootView);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.progressBar;
            RoundProgressBar progressBar = (RoundProgressBar) ViewLookup.find(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = (LinearLayout) ViewLookup.find(id, rootView);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.sdv_src;
            VRoundRectSimpleDraweeView sdvSrc = (VRoundRectSimpleDraweeView) ViewLookup.find(id, rootView);
            if (sdvSrc == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here. A layout with another root type would fail
            // with ClassCastException only after all four lookups had passed.
            return new ItemImageLayoutBinding((FrameLayout) rootView, ivDown, progressBar,
                    progressLayout, sdvSrc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        Checks.fail("Missing required view with ID: ".concat(missingId));
        // Null is returned only if Checks.fail comes back normally.
        return null;
    }
}
