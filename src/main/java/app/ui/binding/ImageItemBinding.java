/*
 * Binds an item layout whose FrameLayout root holds an image, two text views and an inner frame,
 * giving callers typed references instead of repeated lookups. bind searches for the four children
 * under the given root in a fixed order and builds an instance only when all four exist. If any is
 * absent, it reports the first absent ID and returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class ImageItemBinding implements ViewBinding {
    /**
     * Same object as root, since bind passes the root view for both constructor parameters.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout imageContainer;

    private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ImageView image,
                             @NonNull TextView countText, @NonNull TextView nameText, @NonNull FrameLayout imageContainer) {
        this.root = rootView;
        this.container = container;
        this.image = image;
        this.countText = countText;
        this.nameText = nameText;
        this.imageContainer = imageContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static ImageItemBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException instead of reaching the report below.
        FrameLayout container = (FrameLayout) rootView;
        // id always holds the ID currently being searched. For example, if iv_image and tv_count
        // resolve but tv_name does not, id is R.id.tv_name when the report is built.
        int id = R.id.iv_image;
        ImageView image = (ImageView) ViewFinder.findView(R.id.iv_image, rootView);
        if (image != null) {
            id = R.id.tv_count;
            TextView countText = (TextView) ViewFinder.findView(R.id.tv_count, rootView);
            if (countText != null) {
                id = R.id.tv_name;
                TextView nameText = (TextView) ViewFinder.findView(R.id.tv_name, rootView);
                if (nameText != null) {
                    id = R.id.view_image;
                    FrameLayout imageContainer = (FrameLayout) ViewFinder.findView(R.id.view_image, rootView);
                    if (imageContainer != null) {
                        return new ImageItemBinding(container, container, image, countText, nameText, imageContainer);
                    }
                }
            }
        }
        // Reports the first missing view; the caller gets null.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
