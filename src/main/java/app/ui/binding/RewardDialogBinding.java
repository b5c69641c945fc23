/*
 * Wraps the views of the dialog_reward_dialog layout in final fields, so dialog code can reach the
 * countdown, buttons, animations and texts without searching the tree again. The static inflate
 * method inflates the layout without a parent. It then resolves eleven children by id in a fixed
 * order. It either builds the binding through the private constructor or reports the first absent
 * view and returns null. Nothing here attaches the root anywhere, so placing it is left to the
 * caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.countdownview.CountdownView;

import androidx.viewbinding.ViewBinding;
import app.ui.viewbinding.ViewFinder;
import app.ui.binding.Reporter;

/**
 * Binding for the dialog_reward_dialog layout.
 * Root: FrameLayout
 */
public final class RewardDialogBinding implements ViewBinding {
    /**
     * Filled from the id countdownView2, so the field name and the layout id differ; search for
     * countdownView2 when editing the XML.
     */
    public final CountdownView countdownView;
    public final FrameLayout flRetry;
    /**
     * The inflated layout itself, and the same view getRoot returns.
     */
    public final FrameLayout root;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivVideo;
    public final FrameLayout lView;
    public final LottieAnimationView lottieAnimation;
    public final AppCompatButton mbtnExit;
    public final AppCompatButton mbtnWatch;
    public final TextView tvMessage;
    public final TextView tvTitle;

    // lottieAnimation1 is looked up and passed in, but not kept as a field
    private RewardDialogBinding(
            FrameLayout root,
            CountdownView countdownView,
            FrameLayout flRetry,
            AppCompatImageView ivClose,
            AppCompatImageView ivVideo,
            FrameLayout lView,
            LottieAnimationView lottieAnimation,
            LottieAnimationView lottieAnimation1,
            AppCompatButton mbtnExit,
            AppCompatButton mbtnWatch,
            TextView tvMessage,
            TextView tvTitle
    ) {
        this.root = root;
        this.countdownView = countdownView;
        this.flRetry = flRetry;
        this.ivClose = ivClose;
        this.ivVideo = ivVideo;
        this.lView = lView;
        this.lottieAnimation = lottieAnimation;
        this.mbtnExit = mbtnExit;
        this.mbtnWatch = mbtnWatch;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override public View getRoot() { return root; }

    /**
     * Inflates the layout, looks up each child view by ID in order and builds the binding.
     * Reports the first missing view and returns null.
     */
    public static RewardDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is detached, and the
        // inflater creates no layout params from the root's layout_ attributes, since there is no
        // parent type to build them for.
        View inflated = inflater.inflate(R.layout.dialog_reward_dialog,null, false);
        // failingId is updated before each lookup so the report names the view that came back
        // null, for example a missing tvTitle yields a name ending in id/tvTitle. Lookups stop at
        // the first failure.
        int failingId = R.id.countdownView2;
        final CountdownView countdownView = ViewFinder.findViewById(R.id.countdownView2, inflated);
        if (countdownView == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.flRetry;
        final FrameLayout flRetry = ViewFinder.findViewById(R.id.flRetry, inflated);
        if (flRetry == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.ivClose;
        final AppCompatImageView ivClose = ViewFinder.findViewById(R.id.ivClose, inflated);
        if (ivClose == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.ivVideo;
        final AppCompatImageView ivVideo = ViewFinder.findViewById(R.id.ivVideo, inflated);
        if (ivVideo == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.lView;
        final FrameLayout lView = ViewFinder.findViewById(R.id.lView, inflated);
        if (lView == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.lottieAnimation;
        final LottieAnimationView lottieAnimation = ViewFinder.findViewById(R.id.lottieAnimation, inflated);
        if (lottieAnimation == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        // This view must exist for inflate to succeed, even though nothing outside this method can
        // reach it afterwards.
        failingId = R.id.lottieAnimation1;
        final LottieAnimationView lottieAnimation1 = ViewFinder.findViewById(R.id.lottieAnimation1, inflated);
        if (lottieAnimation1 == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.mbtnExit;
        final AppCompatButton mbtnExit = ViewFinder.findViewById(R.id.mbtnExit, inflated);
        if (mbtnExit == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.mbtnWatch;
        final AppCompatButton mbtnWatch = ViewFinder.findViewById(R.id.mbtnWatch, inflated);
        if (mbtnWatch == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.tvMessage;
        final TextView tvMessage = ViewFinder.findViewById(R.id.tvMessage, inflated);
        if (tvMessage == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }
        failingId = R.id.tvTitle;
        final TextView tvTitle = ViewFinder.findViewById(R.id.tvTitle, inflated);
        if (tvTitle == null) { Reporter.report("Missing required view with ID: " + inflated.getResources().getResourceName(failingId)); return null; }

        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException rather than being reported.
        return new RewardDialogBinding(
            (FrameLayout) inflated,
            countdownView,
            flRetry,
            ivClose,
            ivVideo,
            lView,
            lottieAnimation,
            lottieAnimation1,
            mbtnExit,
            mbtnWatch,
            tvMessage,
            tvTitle
        );
    }
}
