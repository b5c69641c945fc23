/*
 * Binds an already inflated thumbnail view whose root is an AspectRatioLayout containing an image
 * view with ID ivThumb, giving typed access to both.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AspectRatioLayout;

public final class ThumbBinding implements ViewBinding {
    public final AspectRatioLayout root;
    public final AppCompatImageView thumb;

    private ThumbBinding(AspectRatioLayout root,
                         AspectRatioLayout ivMain,
                         AppCompatImageView thumb) {
        this.root = root;
        this.thumb = thumb;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Does not inflate; rootView must already be the layout's top view, and the cast at entry
     * throws ClassCastException before any lookup if it is not an AspectRatioLayout.
     */
    public static ThumbBinding bind(View rootView) {
        AspectRatioLayout root = (AspectRatioLayout) rootView;
        int id = R.id.ivThumb;
        AppCompatImageView thumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivThumb);
        if (thumb != null) {
            return new ThumbBinding(root, root, thumb);
        }
        // Only ivThumb is required, so id never changes and the message always names it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
