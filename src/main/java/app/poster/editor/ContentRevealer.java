/*
 * Shows a native ad on one host screen each time a value is emitted, by swapping that screen's
 * loading placeholder for its ad card. Each instance is tied to one activity and a fixed screen
 * index, and onChanged uses the index to cast the activity to a concrete screen type and take that
 * screen's placeholder and card from its binding. For a non-null value it starts and then hides
 * the shimmer placeholder, makes the card visible, has NativeAdBinder fill the card with the
 * value, and slides the card's first child in over 500 ms. Null values leave the views alone,
 * except on the MainActivity index, where the placeholder is hidden anyway.
 */
package app.poster.editor;

import android.view.View;

import app.ads8.NativeAdBinder;
import androidx.lifecycle.Observer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.video.CategoryTemplateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

/**
 * Keeps no state besides the two final fields set at construction, so one instance handles every
 * emission it observes the same way.
 */
public final class ContentRevealer implements Observer<Object> {
    /**
     * Chooses the branch in onChanged: 0 is PosterEditorActivity, 1 MainActivity, 2
     * QuoteCreateActivity, 3 PhotoTemplateDetailActivity, 4 CategoryTemplateActivity, and any
     * other value, negatives included, TemplateDetailsActivity.
     */
    public final int screenIndex;
    /**
     * Must be the activity type that screenIndex selects, or the cast in onChanged throws
     * ClassCastException.
     */
    public final BaseActivity hostActivity;

    /**
     * Keeps both values as given; the activity type is not checked until onChanged casts it.
     */
    public ContentRevealer(BaseActivity hostActivity, int screenIndex) {
        this.screenIndex = screenIndex;
        this.hostActivity = hostActivity;
    }

    /**
     * Each branch keeps the same order: hide placeholder, show card, bind, then animate. Binding
     * must come before the child-count check, because the animation targets whatever child the
     * bind left in the card. A new NativeAdBinder is made on every non-null call, so a repeated
     * value rebinds the card and replays the slide.
     */
    @Override
    public final void onChanged(Object data) {
        int i = this.screenIndex;
        BaseActivity baseActivity = this.hostActivity;
        // screenIndex selects the host screen whose ad card receives the loaded content
        switch (i) {
            case 0:
                PosterEditorActivity posterEditorActivity = (PosterEditorActivity) baseActivity;
                PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
                // Null data returns without touching any view, so the shimmer keeps showing until
                // a non-null value arrives.
                if (data != null) {
                    // The shimmer is started just before its container is hidden, so on this path
                    // the placeholder ends up gone whatever its earlier animation state was.
                    posterEditorActivity.getBinding().shimmerContainer.startShimmer();
                    View shimmerFrameLayout = posterEditorActivity.getBinding().shimmerContainer;
                    shimmerFrameLayout.getClass();
                    // 8 is View.GONE, which also gives up the placeholder's layout space to the
                    // card.
                    shimmerFrameLayout.setVisibility(8);
                    View adCard = posterEditorActivity.getBinding().adCard;
                    // getClass() throws NullPointerException if the binding has no adCard view,
                    // stopping the method before the ad is bound.
                    adCard.getClass();
                    // 0 is View.VISIBLE. Any exception from setVisibility is swallowed and the
                    // bind below still runs, possibly leaving the card hidden.
                    try {
                        adCard.setVisibility(0);
                    } catch (Exception ignored) {
                    }
                    NativeAdBinder nativeAdBinder = new NativeAdBinder(posterEditorActivity);
                    MaterialCardView materialCardView = posterEditorActivity.getBinding().adCard;
                    materialCardView.getClass();
                    // The emitted value is handed to the binder untyped; this class never inspects
                    // it beyond the null check.
                    nativeAdBinder.bind(data, materialCardView);
                    // The slide runs only if the card holds at least one child after binding; with
                    // an empty card the method returns with the card shown but not animated.
                    if (posterEditorActivity.getBinding().adCard.getChildCount() >= 1) {
                        YoYo.AnimationComposer animationBuilder = YoYo.with(Techniques.SlideInUp);
                        // 500L is the duration in milliseconds, and playOn targets child 0 only,
                        // so any further children of the card are not animated.
                        animationBuilder.duration(500L);
                        animationBuilder.playOn(posterEditorActivity.getBinding().adCard.getChildAt(0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) baseActivity;
                int defaultTab = MainActivity.defaultTab;
                // Unlike the other branches, here the placeholder is started and hidden before the
                // null check, so a null value still clears the shimmer while cardAdview keeps its
                // earlier visibility.
                mainActivity.getBinding().shimmerContainer.startShimmer();
                View shimmerFrameLayout2 = mainActivity.getBinding().shimmerContainer;
                shimmerFrameLayout2.getClass();
                shimmerFrameLayout2.setVisibility(8);
                if (data != null) {
                    View view = mainActivity.getBinding().cardAdview;
                    view.getClass();
                    try {
                        view.setVisibility(0);
                    } catch (Exception ignored2) {
                    }
                    NativeAdBinder nativeAdBinder2 = new NativeAdBinder(mainActivity);
                    MaterialCardView materialCardView2 = mainActivity.getBinding().cardAdview;
                    materialCardView2.getClass();
                    nativeAdBinder2.bind(data, materialCardView2);
                    if (mainActivity.getBinding().cardAdview.getChildCount() >= 1) {
                        YoYo.AnimationComposer animationBuilder2 = YoYo.with(Techniques.SlideInUp);
                        animationBuilder2.duration(500L);
                        animationBuilder2.playOn(mainActivity.getBinding().cardAdview.getChildAt(0));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                QuoteCreateActivity quoteCreateActivity = (QuoteCreateActivity) baseActivity;
                int defaultValue = QuoteCreateActivity.DEFAULT_VALUE;
                if (data != null) {
                    // QuoteCreateActivity names its placeholder mShimmerViewContainer; otherwise
                    // the steps match the other branches.
                    quoteCreateActivity.getBinding().mShimmerViewContainer.startShimmer();
                    View shimmerFrameLayout3 = quoteCreateActivity.getBinding().mShimmerViewContainer;
                    shimmerFrameLayout3.getClass();
                    shimmerFrameLayout3.setVisibility(8);
                    View adCard2 = quoteCreateActivity.getBinding().cardAdview;
                    adCard2.getClass();
                    try {
                        adCard2.setVisibility(0);
                    } catch (Exception ignored3) {
                    }
                    NativeAdBinder nativeAdBinder3 = new NativeAdBinder(quoteCreateActivity);
                    MaterialCardView materialCardView3 = quoteCreateActivity.getBinding().cardAdview;
                    materialCardView3.getClass();
                    nativeAdBinder3.bind(data, materialCardView3);
                    if (quoteCreateActivity.getBinding().cardAdview.getChildCount() >= 1) {
                        YoYo.AnimationComposer animationBuilder3 = YoYo.with(Techniques.SlideInUp);
                        animationBuilder3.duration(500L);
                        animationBuilder3.playOn(quoteCreateActivity.getBinding().cardAdview.getChildAt(0));
                        return;
                    }
                    return;
                }
                return;
            // This screen uses shimmerCreate as its placeholder and cardAdview as its card, unlike
            // the other screens.
            case 3:
                PhotoTemplateDetailActivity photoTemplateDetailActivity = (PhotoTemplateDetailActivity) baseActivity;
                if (data != null) {
                    photoTemplateDetailActivity.getBinding().shimmerCreate.startShimmer();
                    View shimmerFrameLayout4 = photoTemplateDetailActivity.getBinding().shimmerCreate;
                    shimmerFrameLayout4.getClass();
                    shimmerFrameLayout4.setVisibility(8);
                    View view2 = photoTemplateDetailActivity.getBinding().cardAdview;
                    view2.getClass();
                    try {
                        view2.setVisibility(0);
                    } catch (Exception ignored4) {
                    }
                    NativeAdBinder nativeAdBinder4 = new NativeAdBinder(photoTemplateDetailActivity);
                    MaterialCardView materialCardView4 = photoTemplateDetailActivity.getBinding().cardAdview;
                    materialCardView4.getClass();
                    nativeAdBinder4.bind(data, materialCardView4);
                    if (photoTemplateDetailActivity.getBinding().cardAdview.getChildCount() >= 1) {
                        YoYo.AnimationComposer animationBuilder4 = YoYo.with(Techniques.SlideInUp);
                        animationBuilder4.duration(500L);
                        animationBuilder4.playOn(photoTemplateDetailActivity.getBinding().cardAdview.getChildAt(0));
                        return;
                    }
                    return;
                }
                return;
            // CategoryTemplateActivity shares the shimmerContainer name with the first two screens
            // but uses cardAdview for its card, not adCard.
            case 4:
                CategoryTemplateActivity categoryTemplateActivity = (CategoryTemplateActivity) baseActivity;
                CategoryTemplateActivity.Companion companion2 = CategoryTemplateActivity.Companion;
                if (data != null) {
                    categoryTemplateActivity.getBinding().shimmerContainer.startShimmer();
                    View shimmerFrameLayout5 = categoryTemplateActivity.getBinding().shimmerContainer;
                    shimmerFrameLayout5.getClass();
                    shimmerFrameLayout5.setVisibility(8);
                    View adCard3 = categoryTemplateActivity.getBinding().cardAdview;
                    adCard3.getClass();
                    try {
                        adCard3.setVisibility(0);
                    } catch (Exception ignored5) {
                    }
                    NativeAdBinder nativeAdBinder5 = new NativeAdBinder(categoryTemplateActivity);
                    MaterialCardView materialCardView5 = categoryTemplateActivity.getBinding().cardAdview;
                    materialCardView5.getClass();
                    nativeAdBinder5.bind(data, materialCardView5);
                    if (categoryTemplateActivity.getBinding().cardAdview.getChildCount() >= 1) {
                        YoYo.AnimationComposer animationBuilder5 = YoYo.with(Techniques.SlideInUp);
                        animationBuilder5.duration(500L);
                        animationBuilder5.playOn(categoryTemplateActivity.getBinding().cardAdview.getChildAt(0));
                        return;
                    }
                    return;
                }
                return;
            // Any screenIndex outside 0 to 4 lands here; for example 5 and -1 both cast to
            // TemplateDetailsActivity, which throws ClassCastException if the host is a different
            // screen.
            default:
                TemplateDetailsActivity templateDetailsActivity = (TemplateDetailsActivity) baseActivity;
                TemplateDetailsActivity.Companion companion3 = TemplateDetailsActivity.Companion;
                if (data != null) {
                    templateDetailsActivity.getBinding().shimmerContainer.startShimmer();
                    View shimmerFrameLayout6 = templateDetailsActivity.getBinding().shimmerContainer;
                    shimmerFrameLayout6.getClass();
                    shimmerFrameLayout6.setVisibility(8);
                    View view3 = templateDetailsActivity.getBinding().cardAdview;
                    view3.getClass();
                    try {
                        view3.setVisibility(0);
                    } catch (Exception ignored6) {
                    }
                    NativeAdBinder nativeAdBinder6 = new NativeAdBinder(templateDetailsActivity);
                    MaterialCardView materialCardView6 = templateDetailsActivity.getBinding().cardAdview;
                    materialCardView6.getClass();
                    nativeAdBinder6.bind(data, materialCardView6);
                    if (templateDetailsActivity.getBinding().cardAdview.getChildCount() >= 1) {
                        YoYo.AnimationComposer animationBuilder6 = YoYo.with(Techniques.SlideInUp);
                        animationBuilder6.duration(500L);
                        animationBuilder6.playOn(templateDetailsActivity.getBinding().cardAdview.getChildAt(0));
                        return;
                    }
                    return;
                }
                // As in every branch, a null value ends the call with nothing changed on this
                // screen.
                return;
        }
    }
}
