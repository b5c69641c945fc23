/*
 * Inflates the custom splash layout and collects its seven required child views into one holder,
 * giving the caller typed references to the play image, placeholder, animation, create button,
 * player, skip text and click overlay. The static inflate method is the only way to build an
 * instance, because the constructor is private. It looks each view up in a fixed order. On the
 * first one that is not found, it reports that view's resource name and returns null instead of a
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;
import diagnostics.ErrorReporter;

public final class CustomSplashBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView playImage;
    public final AppCompatImageView placeholderImage;
    public final LottieAnimationView lottieAnimation;
    public final AppCompatButton createButton;
    public final StyledPlayerView playerView;
    public final AppCompatTextView skipAdsText;
    public final View clickOverlay;

    /**
     * Private so that instances come only from inflate, which has already checked that every view
     * argument is non-null.
     */
    private CustomSplashBinding(ConstraintLayout rootView, AppCompatImageView playImge, AppCompatImageView placeholderImage,
                                LottieAnimationView lottieAnimation, AppCompatButton createButton,
                                StyledPlayerView playerView, AppCompatTextView skipAdsText,
                                View clickOverlay){
        this.rootView = rootView;
        this.playImage = playImge;
        this.placeholderImage = placeholderImage;
        this.lottieAnimation = lottieAnimation;
        this.createButton = createButton;
        this.playerView = playerView;
        this.skipAdsText = skipAdsText;
        this.clickOverlay = clickOverlay;
    }

    /**
     * Callers must check for null, because a missing view yields null rather than an exception. A
     * view of the wrong class still throws ClassCastException at its cast, and that case is not
     * reported here.
     */
    public static CustomSplashBinding inflate(LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the returned tree is detached and the
        // caller decides where the root goes.
        View root = inflater.inflate(R.layout.activity_custom_splash, null, false);
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed and can be named in the report.
        int id;
        missingId:
        {
            // Each step sets id before its lookup, and this order is what makes the report exact.
            // For example, if ivPlay is found but ivVideoPlaceHolder is not, the break happens
            // with id equal to R.id.ivVideoPlaceHolder and the remaining five lookups are skipped.
            id = R.id.ivPlay;
            AppCompatImageView play = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (play == null) {
                break missingId;
            }

            id = R.id.ivVideoPlaceHolder;
            AppCompatImageView pHolder = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
            if (pHolder == null) {
                break missingId;
            }

            id = R.id.lottieAnimation;
            LottieAnimationView lAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, root);
            if (lAnimation == null) {
                break missingId;
            }

            id = R.id.mbtnCreate;
            AppCompatButton crButton = (AppCompatButton) ViewFinder.findChildViewById(id, root);
            if (crButton == null) {
                break missingId;
            }

            id = R.id.playerView;
            StyledPlayerView pView = (StyledPlayerView) ViewFinder.findChildViewById(id, root);
            if (pView == null) {
                break missingId;
            }

            id = R.id.txtSkipAds;
            AppCompatTextView skipAds = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
            if (skipAds == null) {
                break missingId;
            }

            id = R.id.viewClick;
            View view = ViewFinder.findChildViewById(id, root);
            if (view == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast assumes the layout's top
            // view is a ConstraintLayout.
            return new CustomSplashBinding((ConstraintLayout) root, play, pHolder, lAnimation, crButton, pView, skipAds, view);
        }
        // getResourceName turns the numeric ID into its full resource name, of the form
        // package:type/entry, so the report reads as a name instead of a number.
        ErrorReporter.report("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
