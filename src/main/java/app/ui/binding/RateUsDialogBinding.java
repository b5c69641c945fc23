/*
 * Inflates the rate-us dialog layout with no parent and, when all five expected children are
 * found, returns a binding that exposes the root FrameLayout and the exit and rate-now buttons.
 * Lookups run in a fixed order and stop at the first miss, whose resource name goes into the error
 * report before null is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateUsDialogBinding
        implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton exitButton;
    public final AppCompatButton rateNowButton;

    /**
     * exitButton takes the view with ID mbtnExit and rateNowButton the one with mbtnRateNow;
     * inflate casts the root to FrameLayout before calling this.
     */
    private RateUsDialogBinding(FrameLayout rootView, LottieAnimationView lottieAnimation, AppCompatButton mbtnExit, AppCompatButton mbtnRateNow, TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.exitButton = mbtnExit;
        this.rateNowButton = mbtnRateNow;
    }

    public static RateUsDialogBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.dialog_rate_us, null, false);
        // Updated before each lookup so that, on failure, it holds the ID of the view that came
        // back null; with mbtnRateNow absent, the message names mbtnRateNow even though tvMessage
        // and tvTitle were never checked.
        int i = R.id.lottieAnimation;
        LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieAnimation);
        if (lottieAnimation != null) {
            i = R.id.mbtnExit;
            AppCompatButton mbtnExit = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.mbtnExit);
            if (mbtnExit != null) {
                i = R.id.mbtnRateNow;
                AppCompatButton mbtnRateNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.mbtnRateNow);
                if (mbtnRateNow != null) {
                    i = R.id.tvMessage;
                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMessage);
                    if (tvMessage != null) {
                        i = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                        if (tvTitle != null) {
                            return new RateUsDialogBinding((FrameLayout) rootView, lottieAnimation, mbtnExit, mbtnRateNow, tvMessage, tvTitle);
                        }
                    }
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
