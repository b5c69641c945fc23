/*
 * Inflates the generate-link dialog layout without a parent, checks that three child views exist
 * and wraps the root and title view in a binding. When a child is missing, its resource name is
 * passed to Diagnostics.Reporter.reportError and the method then returns null, so callers need a
 * null check before using the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenerateLinkDialogBinding
        implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;

    /**
     * The title field takes the view found under R.id.title1; rootView and rootLayout receive the
     * same LinearLayout instance from inflate.
     */
    private GenerateLinkDialogBinding(LinearLayout rootView, LinearLayout rootLayout, ConstraintLayout clReportDialog, LottieAnimationView lottieAnimation, TextView title1) {
        this.rootView = rootView;
        this.title = title1;
    }

    public static GenerateLinkDialogBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.dialog_generate_link, null, false);
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Holds the ID being looked up, so the error names the first view not found; if
        // clReportDialog exists but lottieAnimation does not, i is R.id.lottieAnimation when the
        // report is built.
        int i = R.id.clReportDialog;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clReportDialog);
        if (constraintLayout != null) {
            i = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieAnimation);
            if (lottieAnimation != null) {
                i = R.id.title1;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title1);
                if (textView != null) {
                    return new GenerateLinkDialogBinding(linearLayout, linearLayout, constraintLayout, lottieAnimation, textView);
                }
            }
        }
        Diagnostics.Reporter.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
