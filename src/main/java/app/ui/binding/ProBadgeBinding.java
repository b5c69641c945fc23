/*
 * Wraps a badge layout rooted in a FrameLayout and exposes its image and its text view. bind
 * requires three children, found in this order: the image, a PView and the text. It returns null
 * after reporting the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.PView;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class ProBadgeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView proText;

    @NonNull
    public final FrameLayout root;

    /**
     * pView is required by bind but not stored, so the binding exposes only root, image and
     * proText.
     */
    private ProBadgeBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView image, @NonNull PView pView,
                             @NonNull AppCompatTextView proText) {
        this.root = root;
        this.image = image;
        this.proText = proText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static ProBadgeBinding bind(@NonNull View rootView) {
        // Unlike ImageItemBinding.bind, the root is not cast until all three views are found, so
        // any View type can get through the lookup phase.
        int id = R.id.imageView;
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findView(R.id.imageView, rootView);
        if (image != null) {
            id = R.id.pView;
            PView pView = (PView) ViewFinder.findView(R.id.pView, rootView);
            if (pView != null) {
                id = R.id.txtPro;
                AppCompatTextView proText = (AppCompatTextView) ViewFinder.findView(R.id.txtPro, rootView);
                if (proText != null) {
                    // A root that is not a FrameLayout throws ClassCastException here, after all
                    // lookups have succeeded.
                    return new ProBadgeBinding((FrameLayout) rootView, image, pView, proText);
                }
            }
        }
        // Reports the first missing view; the caller gets null.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
