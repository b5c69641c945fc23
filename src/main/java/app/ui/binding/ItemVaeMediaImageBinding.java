/*
 * Inflates one item layout holding an edit icon, an add icon, the item image and a selection view,
 * and returns them as a holder with public final fields. inflate checks the four children in order
 * and builds the binding only if all of them exist. Otherwise it reports the first missing ID
 * through Failures.fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindings.BindingViews;
import bindings.RootBinding;
import errors.Failures;

public final class ItemVaeMediaImageBinding implements RootBinding {
    public final FrameLayout rootView;

    public final AppCompatImageView aivEdit;

    public final AppCompatImageView ivAddItem;

    public final ImageView ivItemImage;

    public final View vAeSelect;

    private ItemVaeMediaImageBinding(FrameLayout rootView, AppCompatImageView aivEdit, AppCompatImageView ivAddItem,
                                     ImageView ivItemImage, View vAeSelect) {
        this.rootView = rootView;
        this.aivEdit = aivEdit;
        this.ivAddItem = ivAddItem;
        this.ivItemImage = ivItemImage;
        this.vAeSelect = vAeSelect;
    }

    @Override
    public final android.view.View getRoot() {
        return this.rootView;
    }

    /**
     * Passes parent with attachToRoot false, so parent supplies the root's LayoutParams but the
     * root is not attached; the caller adds getRoot to a container.
     */
    public static ItemVaeMediaImageBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
        // Tracks the current lookup so the fall-through can name whichever child was absent, e.g.
        // R.id.v_ae_select when only the selection view is missing.
        int id;
        android.view.View rootView = inflater.inflate(R.layout.item_vae_media_image_layout, parent, false);
        id = R.id.aivEdit;
        final AppCompatImageView aivEdit = (AppCompatImageView) BindingViews.findChild(id, rootView);
        if (aivEdit != null) {
            id = R.id.ivAddItem;
            final AppCompatImageView ivAddItem = (AppCompatImageView) BindingViews.findChild(id, rootView);
            if (ivAddItem != null) {
                id = R.id.ivItemImage;
                final ImageView ivItemImage = (ImageView) BindingViews.findChild(id, rootView);
                if (ivItemImage != null) {
                    id = R.id.v_ae_select;
                    // No cast here, so the selection view may be of any View class.
                    final View vAeSelect = BindingViews.findChild(id, rootView);
                    if (vAeSelect != null) {
                        // The FrameLayout cast throws ClassCastException if the layout root is
                        // another type.
                        return new ItemVaeMediaImageBinding((FrameLayout) rootView, aivEdit, ivAddItem, ivItemImage,
                                vAeSelect);
                    }
                }
            }
        }
        // Converts the first missing ID into its full resource name for the failure message.
        final String missingId = rootView.getResources().getResourceName(id);
        Failures.fail("Missing required view with ID: ".concat(missingId));
        // Returned only if Failures.fail returns without throwing; callers then hold null instead
        // of a binding.
        return null;
    }

}
