/*
 * Inflates the activity_vido_preview layout and keeps typed references to its child views, so
 * callers can reach them without repeated id lookups. The static inflate method is the only way to
 * get an instance. It inflates the layout and then finds each required child by id, in a fixed
 * order. Only when every lookup succeeds does it pass the views to the private constructor, which
 * just stores them. The included toolbar is wrapped in its own HeaderBarBinding. If a required
 * view is absent, inflate reports the first missing id and returns null, so callers must check the
 * result before using it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.core.common.view.AnimateHorizontalProgressBar;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.ui.binding.EditorModules.HeaderBarBinding;
import errors.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds the views found by inflate. Every field is final and is assigned once in the constructor,
 * so the references cannot change after construction. The views they point to can still change.
 */
public final class ActivityVidoPreviewBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout. This is the object getRoot returns.
     */
    public final ConstraintLayout root;
    public final AnimateHorizontalProgressBar ahProgressBar;
    public final BottomNavigation bnvMenu;
    public final MaterialButton btnResetMusic;
    public final MaterialButton changeMusic;
    /**
     * Built from the same object as root, because inflate passes the inflated top view into both
     * constructor slots.
     */
    public final ConstraintLayout constraintContent;
    public final FrameLayout flAdBottom;
    public final FrameLayout flAdTop;
    public final FrameLayout flWatermark;
    /**
     * Nested binding for the included toolbar. The toolbar's own children are reached through this
     * object, not through fields of this class.
     */
    public final HeaderBarBinding incToolbar;
    public final ImageView ivBlur;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivPlay;
    public final ImageView ivPlayerState;
    public final AppCompatImageView ivWatermark;
    public final LottieAnimationView lottieAnimation;
    public final MaterialCardView materialCardView;
    public final LinearLayout musicLayout;
    public final LinearLayout originalLayout;
    public final VirtualVideoView player;
    public final RecyclerView recyclerView;
    public final RecyclerView rvText;
    public final AppCompatSeekBar sbMusicFactor;
    public final SeekBar sbOriginalFactor;
    public final LinearLayout textLayout;
    public final TextView tvMusicFactor;
    public final TextView tvMusicName;
    public final TextView tvOriginalFactor;

    /**
     * Called only from inflate. Several neighbouring parameters share a type: two MaterialButtons,
     * three FrameLayouts, three AppCompatImageViews, four LinearLayouts and three TextViews.
     * Because of this, swapping two arguments at the call site would still compile but would bind
     * the wrong view to a field. Keep this parameter order and the call in inflate in step.
     */
    private ActivityVidoPreviewBinding(ConstraintLayout constraintLayout, AnimateHorizontalProgressBar animateHorizontalProgressBar, BottomNavigation bottomNavigation, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout2, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, HeaderBarBinding titleBarBinding, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, MaterialCardView materialCardView, LinearLayout linearLayout2, LinearLayout linearLayout3, VirtualVideoView virtualVideoView, RecyclerView recyclerView, RecyclerView recyclerView2, AppCompatSeekBar appCompatSeekBar, SeekBar seekBar, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3) {
        // Each assignment only copies a reference. No lookup or check happens here, because
        // inflate has already rejected every null before calling.
        this.root = constraintLayout;
        this.ahProgressBar = animateHorizontalProgressBar;
        this.bnvMenu = bottomNavigation;
        this.btnResetMusic = materialButton;
        this.changeMusic = materialButton2;
        // Receives the same ConstraintLayout as root, since inflate passes it for both of the
        // first and sixth parameters.
        this.constraintContent = constraintLayout2;
        this.flAdBottom = frameLayout;
        this.flAdTop = frameLayout2;
        this.flWatermark = frameLayout3;
        this.incToolbar = titleBarBinding;
        this.ivBlur = imageView;
        this.ivClose = appCompatImageView;
        this.ivPlay = appCompatImageView2;
        this.ivPlayerState = imageView2;
        this.ivWatermark = appCompatImageView3;
        this.lottieAnimation = lottieAnimationView;
        this.materialCardView = materialCardView;
        this.musicLayout = linearLayout2;
        this.originalLayout = linearLayout3;
        this.player = virtualVideoView;
        this.recyclerView = recyclerView;
        this.rvText = recyclerView2;
        this.sbMusicFactor = appCompatSeekBar;
        this.sbOriginalFactor = seekBar;
        this.textLayout = linearLayout4;
        this.tvMusicFactor = textView;
        this.tvMusicName = textView2;
        this.tvOriginalFactor = textView3;
    }

    /**
     * Looks up the required views one at a time, nesting each lookup inside the success branch of
     * the previous one. The first missing view ends the search, and the views after it are never
     * looked up. The result is either a fully populated binding or null.
     */
    public static ActivityVidoPreviewBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the returned view detached. It also means
        // the layout_ attributes on the layout's top element get no parent to apply them.
        // Attaching the view is left to whoever uses getRoot.
        View view = layoutInflater.inflate(R.layout.activity_vido_preview, null, false);
        // i always holds the id of the lookup in progress, because it is reassigned just before
        // each one. When a null check fails, i therefore still names the missing view, and the
        // error message at the end uses it.
        int i = R.id.ahProgressBar;
        // Each lookup result is cast to the declared field type. A view of an unrelated class
        // registered under this id would throw ClassCastException at the cast, instead of reaching
        // the null check and the error report.
        AnimateHorizontalProgressBar animateHorizontalProgressBar = (AnimateHorizontalProgressBar) ViewBindings.findChildViewById(R.id.ahProgressBar, view);
        if (animateHorizontalProgressBar != null) {
            i = R.id.bnvMenu;
            BottomNavigation bottomNavigation = (BottomNavigation) ViewBindings.findChildViewById(R.id.bnvMenu, view);
            if (bottomNavigation != null) {
                i = R.id.btnResetMusic;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(R.id.btnResetMusic, view);
                if (materialButton != null) {
                    i = R.id.changeMusic;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(R.id.changeMusic, view);
                    if (materialButton2 != null) {
                        // Needs no lookup or null check, because it is the view returned by
                        // inflate itself. The cast only succeeds if the layout's top element is a
                        // ConstraintLayout or a subclass of it.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.flAdBottom;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(R.id.flAdBottom, view);
                        if (frameLayout != null) {
                            i = R.id.flAdTop;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(R.id.flAdTop, view);
                            if (frameLayout2 != null) {
                                i = R.id.flWatermark;
                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(R.id.flWatermark, view);
                                if (frameLayout3 != null) {
                                    i = R.id.incToolbar;
                                    // The included toolbar is first fetched as a plain View. Only
                                    // its presence is tested here before it is handed to the
                                    // nested binding.
                                    View findChildViewById2 = ViewBindings.findChildViewById(R.id.incToolbar, view);
                                    if (findChildViewById2 != null) {
                                        // Wraps the included subtree, so its children are bound by
                                        // HeaderBarBinding and not looked up individually here.
                                        HeaderBarBinding bind = HeaderBarBinding.bind(findChildViewById2);
                                        i = R.id.ivBlur;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(R.id.ivBlur, view);
                                        if (imageView != null) {
                                            i = R.id.ivClose;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(R.id.ivClose, view);
                                            if (appCompatImageView != null) {
                                                i = R.id.ivPlay;
                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(R.id.ivPlay, view);
                                                if (appCompatImageView2 != null) {
                                                    i = R.id.ivPlayerState;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(R.id.ivPlayerState, view);
                                                    if (imageView2 != null) {
                                                        // The id is the all-lowercase ivwatermark, while the
                                                        // field is named ivWatermark. The layout must
                                                        // declare the lowercase form, and renaming either
                                                        // side requires matching the other.
                                                        i = R.id.ivwatermark;
                                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(R.id.ivwatermark, view);
                                                        if (appCompatImageView3 != null) {
                                                            i = R.id.linearLayout;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(R.id.linearLayout, view);
                                                            if (linearLayout != null) {
                                                                i = R.id.lottieAnimation;
                                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(R.id.lottieAnimation, view);
                                                                if (lottieAnimationView != null) {
                                                                    i = R.id.materialCardView;
                                                                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(R.id.materialCardView, view);
                                                                    if (materialCardView != null) {
                                                                        i = R.id.musicLayout;
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(R.id.musicLayout, view);
                                                                        if (linearLayout2 != null) {
                                                                            i = R.id.originalLayout;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(R.id.originalLayout, view);
                                                                            if (linearLayout3 != null) {
                                                                                i = R.id.player;
                                                                                // The player view is fetched and null-checked like
                                                                                // the others. Its specific class only matters for
                                                                                // the cast, so a plain view under this id would fail
                                                                                // with ClassCastException.
                                                                                VirtualVideoView virtualVideoView = (VirtualVideoView) ViewBindings.findChildViewById(R.id.player, view);
                                                                                if (virtualVideoView != null) {
                                                                                    i = R.id.recyclerView;
                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(R.id.recyclerView, view);
                                                                                    if (recyclerView != null) {
                                                                                        i = R.id.rvText;
                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(R.id.rvText, view);
                                                                                        if (recyclerView2 != null) {
                                                                                            i = R.id.sbMusicFactor;
                                                                                            // The two seek bars are looked up with different
                                                                                            // declared classes. An AppCompatSeekBar is still a
                                                                                            // SeekBar, so both expose the same progress API.
                                                                                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(R.id.sbMusicFactor, view);
                                                                                            if (appCompatSeekBar != null) {
                                                                                                i = R.id.sbOriginalFactor;
                                                                                                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(R.id.sbOriginalFactor, view);
                                                                                                if (seekBar != null) {
                                                                                                    i = R.id.textLayout;
                                                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(R.id.textLayout, view);
                                                                                                    if (linearLayout4 != null) {
                                                                                                        i = R.id.tvMusicFactor;
                                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(R.id.tvMusicFactor, view);
                                                                                                        if (textView != null) {
                                                                                                            i = R.id.tvMusicName;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(R.id.tvMusicName, view);
                                                                                                            if (textView2 != null) {
                                                                                                                i = R.id.tvOriginalFactor;
                                                                                                                // Last lookup in the chain. If this and every
                                                                                                                // earlier check pass, construction follows.
                                                                                                                // Otherwise control falls out through all the
                                                                                                                // closing braces to the report below.
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(R.id.tvOriginalFactor, view);
                                                                                                                if (textView3 != null) {
                                                                                                                    // Reached only when all required views were found.
                                                                                                                    // constraintLayout appears twice in the argument
                                                                                                                    // list, which is why root and constraintContent end
                                                                                                                    // up as the same instance.
                                                                                                                    return new ActivityVidoPreviewBinding(constraintLayout, animateHorizontalProgressBar, bottomNavigation, materialButton, materialButton2, constraintLayout, frameLayout, frameLayout2, frameLayout3, bind, imageView, appCompatImageView, appCompatImageView2, imageView2, appCompatImageView3, linearLayout, lottieAnimationView, materialCardView, linearLayout2, linearLayout3, virtualVideoView, recyclerView, recyclerView2, appCompatSeekBar, seekBar, linearLayout4, textView, textView2, textView3);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed null check ends here, as control falls through the unmatched braces.
        // getResourceName turns the integer id in i into its package:type/entry form. For example,
        // if ivPlay were absent, i would equal R.id.ivPlay and the message would end with
        // :id/ivPlay.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Returns null instead of throwing, so the failure is visible to the caller only through
        // the result. Callers must test for null before touching any field or calling getRoot.
        return null;
    }

    /**
     * Required by the ViewBinding interface. It exposes the top-level view, so an activity can
     * pass it to setContentView.
     */
    @Override
    public final View getRoot() {
        // Returns the same instance stored in constraintContent, because both fields were filled
        // from the single inflated top view.
        return this.root;
    }
}
