package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.PView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the pro badge views inside a view that is already inflated. Nothing is inflated here.
 */
public final class ProBadgeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView proText;

    @NonNull
    public final FrameLayout root;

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

    /**
     * rootView must be a FrameLayout holding imageView, pView and txtPro. A missing view yields
     * null, but a wrong root type throws ClassCastException at the return.
     */
    public static ProBadgeBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the report names the first absent view.
        int id = R.id.imageView;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (image != null) {
            id = R.id.pView;
            PView pView = (PView) ViewBindings.findChildViewById(rootView, R.id.pView);
            if (pView != null) {
                id = R.id.txtPro;
                AppCompatTextView proText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txtPro);
                if (proText != null) {
                    return new ProBadgeBinding((FrameLayout) rootView, image, pView, proText);
                }
            }
        }
        // Reports the first missing view; the call throws.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
