/*
 * Wraps an inflated preview layout for typed access. bind takes a view that must itself be a
 * PreviewFrameLayout and finds its AssetImageView child by R.id.imageView. If that child is absent
 * it reports the child's resource name and returns null, so callers must check the result.
 */
package app.ui.binding;

import android.view.View;

import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class AssetPreviewBinding implements ViewBinding {
    /**
     * Same object as root, because bind passes the cast root view for both.
     */
    public final PreviewFrameLayout frame;

    public final PreviewFrameLayout root;

    public final AssetImageView imageView;

    private AssetPreviewBinding(PreviewFrameLayout root, AssetImageView imageView, PreviewFrameLayout frame) {
        this.root = root;
        this.imageView = imageView;
        this.frame = frame;
    }

    public static AssetPreviewBinding bind(View rootView) {
        int id = R.id.imageView;
        AssetImageView imageView = (AssetImageView) ViewFinder.findChildViewById(id, rootView);
        if (imageView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }

        // The cast assumes rootView itself is the PreviewFrameLayout; any other type throws
        // ClassCastException here, after the child lookup has already passed.
        PreviewFrameLayout root = (PreviewFrameLayout) rootView;
        return new AssetPreviewBinding(root, imageView, root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
