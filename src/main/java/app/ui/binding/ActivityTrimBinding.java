/*
 * Inflates the trim screen layout, looks up each required child view by id, and hands back one
 * object whose final fields give typed access to those views. The inflate method walks a fixed
 * list of ids inside a labeled block; each found view is held in a local variable, and all of them
 * are passed to the private constructor at the end. The first id that cannot be found ends the
 * walk and is reported by its resource name through Errors.fail. The included factor layout is
 * wrapped in its own IncFactorBinding rather than stored as a plain view. getRoot exposes the
 * inflated ConstraintLayout so the whole hierarchy can be shown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.maker.l.crop.CropView;
import com.dralatro.maker.publik.ui.ParallaxRecyclerView;
import com.dralatro.maker.publik.ui.VideoThumbNailAlterView;
import com.dralatro.maker.publik.ui.extrangseekbar.TrimRangeSeekbarPlus;
import com.dralatro.maker.publik.ui.extrangseekbar.VideoTrimFixedView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import binding.IncFactorBinding;
import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Instances are created only through the static inflate method, because the constructor is
 * private; each instance belongs to exactly one inflated view tree.
 */
public final class ActivityTrimBinding implements ViewBinding {
    /**
     * Top of the inflated tree; inflate casts the layout's root to ConstraintLayout, so a layout
     * whose root is another type fails with a ClassCastException before any binding exists.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnLeft;

    @NonNull
    public final AssetImageView btnReset;

    @NonNull
    public final AppCompatImageView btnRight;

    @NonNull
    public final AssetImageView btnRotate;

    @NonNull
    public final ConstraintLayout clLoading;

    @NonNull
    public final CropView cvVideoCrop;

    @NonNull
    public final VirtualVideoView epvPreview;

    @NonNull
    public final RecyclerView filterSort;

    @NonNull
    public final FrameLayout flFilter;

    /**
     * Holds a nested binding built from the included layout's root view, so callers reach its
     * children through incFactor rather than through fields on this class.
     */
    @NonNull
    public final IncFactorBinding incFactor;

    @NonNull
    public final ImageView ivPlayerState;

    @NonNull
    public final LinearLayout llFilterData;

    @NonNull
    public final LinearLayout llSbar;


    @NonNull
    public final TrimRangeSeekbarPlus mExtRangeSeekBar;

    @NonNull
    public final ParallaxRecyclerView recyclerViewFilter;

    @NonNull
    public final PreviewFrameLayout rlPreviewPlayer;

    @NonNull
    public final FrameLayout rlSeekbarplus;

    @NonNull
    public final RangeSeekBar sbarStrength;

    @NonNull
    public final TextView seekbatText;

    @NonNull
    public final VideoThumbNailAlterView splitVideoview;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvInterceptBehindTime;

    @NonNull
    public final TextView tvInterceptFrontTime;

    @NonNull
    public final TextView tvRemainDuration;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final VideoTrimFixedView vtfvFixed;

    /**
     * Receives every view that inflate resolved, in the same order inflate looked them up; a
     * caller adding a view must keep the parameter list, the lookup chain and the final
     * constructor call in step.
     */
    private ActivityTrimBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView btnLeft, @NonNull AssetImageView btnReset,
                                @NonNull AppCompatImageView btnRight, @NonNull AssetImageView btnRotate,
                                @NonNull ConstraintLayout clLoading, @NonNull CropView cvVideoCrop,
                                @NonNull VirtualVideoView epvPreview, @NonNull RecyclerView filterSort,
                                @NonNull FrameLayout flFilter, @NonNull IncFactorBinding incFactor,
                                @NonNull ImageView ivPlayerState, @NonNull LinearLayout linearLayout2,
                                @NonNull LinearLayout llFactor, @NonNull LinearLayout llFilterData,
                                @NonNull LinearLayout llSbar, @NonNull LottieAnimationView lottieAnimation,
                                @NonNull TrimRangeSeekbarPlus mExtRangeSeekBar,
                                @NonNull RelativeLayout progresslayout,
                                @NonNull ParallaxRecyclerView recyclerViewFilter,
                                @NonNull RelativeLayout relativeLayout4,
                                @NonNull PreviewFrameLayout rlPreviewPlayer,
                                @NonNull FrameLayout rlSeekbarplus, @NonNull RangeSeekBar sbarStrength,
                                @NonNull TextView seekbatText, @NonNull VideoThumbNailAlterView splitVideoview,
                                @NonNull ScrollView svTemp, @NonNull RelativeLayout tmpBar,
                                @NonNull TextView tvFilter, @NonNull TextView tvInterceptBehindTime,
                                @NonNull TextView tvInterceptFrontTime, @NonNull TextView tvRemainDuration,
                                @NonNull TextView tvVolume, @NonNull TextView txtLoading,
                                @NonNull VideoTrimFixedView vtfvFixed) {
        // Each field is assigned once here and is final, so the references stay fixed for the life
        // of this binding and always point into the tree held by rootView.
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnReset = btnReset;
        this.btnRight = btnRight;
        this.btnRotate = btnRotate;
        this.clLoading = clLoading;
        this.cvVideoCrop = cvVideoCrop;
        this.epvPreview = epvPreview;
        this.filterSort = filterSort;
        this.flFilter = flFilter;
        this.incFactor = incFactor;
        this.ivPlayerState = ivPlayerState;
        this.llFilterData = llFilterData;
        this.llSbar = llSbar;
        this.mExtRangeSeekBar = mExtRangeSeekBar;
        this.recyclerViewFilter = recyclerViewFilter;
        this.rlPreviewPlayer = rlPreviewPlayer;
        this.rlSeekbarplus = rlSeekbarplus;
        this.sbarStrength = sbarStrength;
        this.seekbatText = seekbatText;
        this.splitVideoview = splitVideoview;
        this.tvFilter = tvFilter;
        this.tvInterceptBehindTime = tvInterceptBehindTime;
        this.tvInterceptFrontTime = tvInterceptFrontTime;
        this.tvRemainDuration = tvRemainDuration;
        this.tvVolume = tvVolume;
        this.vtfvFixed = vtfvFixed;
    }

    /**
     * Returns the same ConstraintLayout stored at construction, satisfying the ViewBinding
     * contract that getRoot is the outermost view of the bound layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Builds a binding in three steps: inflate the layout, resolve every required id in a fixed
     * order, then construct the object. No parent is given, so the returned tree is detached and
     * whoever uses getRoot() must attach it.
     */
    public static ActivityTrimBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as the parent with attachToRoot false means no parent supplies layout
        // params here; the root keeps only what the layout itself declares.
        View rootView = inflater.inflate(R.layout.activity_trim, null, false);
        // id holds the view currently looked up, so a missing one can be named below.
        int id;
        // The labeled block lets any failed lookup jump straight past the final return to the
        // error reporting below. Only the success path reaches the constructor, so the constructor
        // never sees a null view.
        missingId: {
            // Setting id before each lookup is what lets the error path name the failing view. For
            // example, if btnLeft is found but btnReset is not, id still holds R.id.btnReset when
            // the break runs.
            id = R.id.btnLeft;
            AppCompatImageView btnLeft = ViewBindings.findChildViewById(id, rootView);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnReset;
            AssetImageView btnReset = ViewBindings.findChildViewById(id, rootView);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnRight;
            AppCompatImageView btnRight = ViewBindings.findChildViewById(id, rootView);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.btnRotate;
            AssetImageView btnRotate = ViewBindings.findChildViewById(id, rootView);
            if (btnRotate == null) {
                break missingId;
            }

            id = R.id.clLoading;
            ConstraintLayout clLoading = ViewBindings.findChildViewById(id, rootView);
            if (clLoading == null) {
                break missingId;
            }

            id = R.id.cvVideoCrop;
            CropView cvVideoCrop = ViewBindings.findChildViewById(id, rootView);
            if (cvVideoCrop == null) {
                break missingId;
            }

            id = R.id.epvPreview;
            VirtualVideoView epvPreview = ViewBindings.findChildViewById(id, rootView);
            if (epvPreview == null) {
                break missingId;
            }

            id = R.id.filter_sort;
            RecyclerView filterSort = ViewBindings.findChildViewById(id, rootView);
            if (filterSort == null) {
                break missingId;
            }

            id = R.id.flFilter;
            FrameLayout flFilter = ViewBindings.findChildViewById(id, rootView);
            if (flFilter == null) {
                break missingId;
            }

            id = R.id.incFactor;
            // The included layout is first fetched as a plain View, because its type is whatever
            // the included layout's root is; only after the null check is it handed to
            // IncFactorBinding.bind.
            View incFactor_child = ViewBindings.findChildViewById(id, rootView);
            if (incFactor_child == null) {
                break missingId;
            }
            // bind runs only after the null check succeeds, so it always receives a real view; any
            // ids it requires inside the included layout are resolved by that binding, not by this
            // chain.
            IncFactorBinding incFactor = IncFactorBinding.bind(incFactor_child);

            id = R.id.ivPlayerState;
            ImageView ivPlayerState = ViewBindings.findChildViewById(id, rootView);
            if (ivPlayerState == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(id, rootView);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.ll_factor;
            LinearLayout llFactor = ViewBindings.findChildViewById(id, rootView);
            if (llFactor == null) {
                break missingId;
            }

            id = R.id.llFilterData;
            LinearLayout llFilterData = ViewBindings.findChildViewById(id, rootView);
            if (llFilterData == null) {
                break missingId;
            }

            id = R.id.ll_sbar;
            LinearLayout llSbar = ViewBindings.findChildViewById(id, rootView);
            if (llSbar == null) {
                break missingId;
            }

            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(id, rootView);
            if (lottieAnimation == null) {
                break missingId;
            }

            // The lookups follow a fixed sequence, so when several views are missing only the
            // first one in this sequence is reported; the ones after it are never looked up.
            id = R.id.m_extRangeSeekBar;
            TrimRangeSeekbarPlus mExtRangeSeekBar = ViewBindings.findChildViewById(id, rootView);
            if (mExtRangeSeekBar == null) {
                break missingId;
            }

            id = R.id.progresslayout;
            RelativeLayout progresslayout = ViewBindings.findChildViewById(id, rootView);
            if (progresslayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewFilter;
            ParallaxRecyclerView recyclerViewFilter = ViewBindings.findChildViewById(id, rootView);
            if (recyclerViewFilter == null) {
                break missingId;
            }

            id = R.id.relativeLayout4;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(id, rootView);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.rlPreview_player;
            PreviewFrameLayout rlPreviewPlayer = ViewBindings.findChildViewById(id, rootView);
            if (rlPreviewPlayer == null) {
                break missingId;
            }

            id = R.id.rlSeekbarplus;
            FrameLayout rlSeekbarplus = ViewBindings.findChildViewById(id, rootView);
            if (rlSeekbarplus == null) {
                break missingId;
            }

            id = R.id.sbarStrength;
            RangeSeekBar sbarStrength = ViewBindings.findChildViewById(id, rootView);
            if (sbarStrength == null) {
                break missingId;
            }

            id = R.id.seekbatText;
            TextView seekbatText = ViewBindings.findChildViewById(id, rootView);
            if (seekbatText == null) {
                break missingId;
            }

            id = R.id.split_videoview;
            VideoThumbNailAlterView splitVideoview = ViewBindings.findChildViewById(id, rootView);
            if (splitVideoview == null) {
                break missingId;
            }

            id = R.id.sv_temp;
            ScrollView svTemp = ViewBindings.findChildViewById(id, rootView);
            if (svTemp == null) {
                break missingId;
            }

            id = R.id.tmpBar;
            RelativeLayout tmpBar = ViewBindings.findChildViewById(id, rootView);
            if (tmpBar == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            TextView tvFilter = ViewBindings.findChildViewById(id, rootView);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tvInterceptBehindTime;
            TextView tvInterceptBehindTime = ViewBindings.findChildViewById(id, rootView);
            if (tvInterceptBehindTime == null) {
                break missingId;
            }

            id = R.id.tvInterceptFrontTime;
            TextView tvInterceptFrontTime = ViewBindings.findChildViewById(id, rootView);
            if (tvInterceptFrontTime == null) {
                break missingId;
            }

            id = R.id.tvRemainDuration;
            TextView tvRemainDuration = ViewBindings.findChildViewById(id, rootView);
            if (tvRemainDuration == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = ViewBindings.findChildViewById(id, rootView);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.txtLoading;
            TextView txtLoading = ViewBindings.findChildViewById(id, rootView);
            if (txtLoading == null) {
                break missingId;
            }

            id = R.id.vtfv_fixed;
            VideoTrimFixedView vtfvFixed = ViewBindings.findChildViewById(id, rootView);
            if (vtfvFixed == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, so all thirty-five arguments
            // are real views. The arguments must line up positionally with the constructor's
            // parameters, since several share a type and a swap would not be caught at compile
            // time.
            return new ActivityTrimBinding((ConstraintLayout) rootView, btnLeft, btnReset, btnRight,
                    btnRotate, clLoading, cvVideoCrop, epvPreview, filterSort, flFilter, incFactor,
                    ivPlayerState, linearLayout2, llFactor, llFilterData, llSbar, lottieAnimation,
                    mExtRangeSeekBar, progresslayout, recyclerViewFilter, relativeLayout4,
                    rlPreviewPlayer, rlSeekbarplus, sbarStrength, seekbatText, splitVideoview,
                    svTemp, tmpBar, tvFilter, tvInterceptBehindTime, tvInterceptFrontTime,
                    tvRemainDuration, tvVolume, txtLoading, vtfvFixed);
        }
        // getResourceName turns the last id tried into a readable name of the form
        // package:id/entry; a missing btnReset gives a message ending in id/btnReset, which
        // pinpoints the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built by concatenating a fixed prefix with the resource name, and the
        // failure is delegated to Errors.fail, which decides how it is raised or logged.
        Errors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only after a lookup broke out of the labeled block; if Errors.fail returns
        // normally, the caller receives null instead of a binding.
        return null;
    }
}
