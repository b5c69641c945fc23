/*
 * Observes an ad-load result for the video preview screen and swaps the shimmer placeholder for
 * the ad card. A null value changes nothing, so the shimmer keeps running. A non-null value stops
 * and hides the shimmer, makes the card visible, binds the ad into the card, then slides the
 * card's first child up into view.
 */
package app.preview;

import androidx.lifecycle.Observer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import app.ui.binding.CardAdShimmerBinding;
import app.ads8.NativeAdBinder;

public final class PreviewLoadCallback implements Observer<Object> {
    public final CardAdShimmerBinding binding;
    public final VidoPreviewActivity activity;

    public PreviewLoadCallback(CardAdShimmerBinding cardAdShimmerBinding, VidoPreviewActivity vidoPreviewActivity) {
        this.binding = cardAdShimmerBinding;
        this.activity = vidoPreviewActivity;
    }

    // Replaces the shimmer placeholder with the loaded ad and slides it in
    @Override
    public final void onChanged(Object obj) {
        CardAdShimmerBinding cardAdShimmerBinding = this.binding;
        ShimmerFrameLayout shimmerFrameLayout = cardAdShimmerBinding.shimmerContainer;
        VidoPreviewActivity.Companion companion = VidoPreviewActivity.Companion;
        VidoPreviewActivity vidoPreviewActivity = this.activity;
        if (obj != null) {
            MaterialCardView materialCardView = cardAdShimmerBinding.cardAd;
            shimmerFrameLayout.stopShimmer();
            // 8 is View.GONE, so the placeholder takes no layout space once the ad arrives.
            shimmerFrameLayout.setVisibility(8);
            try {
                // 0 is View.VISIBLE; any exception here is swallowed, so binding still proceeds.
                materialCardView.setVisibility(0);
            } catch (Exception e) {
                // failures while showing the card are ignored
            }
            new NativeAdBinder(vidoPreviewActivity).bind(obj, materialCardView);
            // The slide-in runs only when binding left at least one child in the card, and it
            // animates just child 0 over 500 ms.
            if (materialCardView.getChildCount() >= 1) {
                YoYo.AnimationComposer builder = YoYo.with(Techniques.SlideInUp);
                builder.duration(500L);
                builder.playOn(materialCardView.getChildAt(0));
            }
        }
    }
}
