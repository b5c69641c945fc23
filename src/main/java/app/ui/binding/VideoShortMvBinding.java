/*
 * Inflates the short-video screen layout and gathers its loading panel, nested bottom-bar binding,
 * lists, animation and placeholder image into one holder. inflate walks ten child IDs in a fixed
 * order and turns the included bottom view into its own binding as soon as it is found. The holder
 * is constructed only after every lookup succeeds. If any lookup fails, the resource name of the
 * first missing ID goes to Failures.fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.maker.publik.ui.HorizontalListViewFresco;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindings.BindingViews;
import bindings.RootBinding;
import errors.Failures;

public final class VideoShortMvBinding implements RootBinding {
    public final android.widget.RelativeLayout rootView;

    /**
     * Filled from the view with ID clLoading; the field name differs from the layout ID.
     */
    public final ConstraintLayout loadingView;

    /**
     * A nested binding over the view included under R.id.incBottom, so its children are reached
     * through this object rather than through rootView lookups here.
     */
    public final BottomTitleBinding incBottom;

    public final LinearLayout llAe;

    public final LottieAnimationView lottieAnimation;

    public final HorizontalListViewFresco lvListView;

    public final RecyclerView rvAe;

    public final RecyclerView rvAeSort;

    public final AppCompatImageView sdvNone;

    public final TextView tvLoading;

    /**
     * Receives txtLoading, but no field stores it; tvLoading is the only loading text exposed.
     */
    private VideoShortMvBinding(android.widget.RelativeLayout rootView, ConstraintLayout clLoading, BottomTitleBinding incBottom,
                                LinearLayout llAe, LottieAnimationView lottieAnimation, HorizontalListViewFresco lvListView, RecyclerView rvAe, RecyclerView rvAeSort, AppCompatImageView sdvNone, TextView tvLoading, TextView txtLoading) {
        this.rootView = rootView;
        this.loadingView = clLoading;
        this.incBottom = incBottom;
        this.llAe = llAe;
        this.lottieAnimation = lottieAnimation;
        this.lvListView = lvListView;
        this.rvAe = rvAe;
        this.rvAeSort = rvAeSort;
        this.sdvNone = sdvNone;
        this.tvLoading = tvLoading;
    }

    @Override
    public final android.view.View getRoot() {
        return this.rootView;
    }

    public static VideoShortMvBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
        // Keeps the ID being searched so the fall-through can report it. For example, if ll_ae is
        // absent, id equals R.id.ll_ae and no later view is looked up.
        int id;
        // The parent supplies only LayoutParams because attachToRoot is false; the caller adds the
        // root to the hierarchy.
        android.view.View rootView = inflater.inflate(R.layout.fragment_video_short_mv, parent, false);
        id = R.id.clLoading;
        final ConstraintLayout clLoading = (ConstraintLayout) BindingViews.findChild(id, rootView);
        if (clLoading != null) {
            id = R.id.incBottom;
            // Fetched as a plain View, because the included root's type is left to
            // BottomTitleBinding.bind.
            final android.view.View incBottomView = BindingViews.findChild(id, rootView);
            if (incBottomView != null) {
                // bind runs before the remaining lookups, so it executes even when a later
                // required view turns out to be missing.
                final BottomTitleBinding incBottom = BottomTitleBinding.bind(incBottomView);
                id = R.id.ll_ae;
                final LinearLayout llAe = (LinearLayout) BindingViews.findChild(id, rootView);
                if (llAe != null) {
                    id = R.id.lottieAnimation;
                    final LottieAnimationView lottieAnimation = (LottieAnimationView) BindingViews.findChild(id, rootView);
                    if (lottieAnimation != null) {
                        id = R.id.lvListView;
                        final HorizontalListViewFresco lvListView = (HorizontalListViewFresco) BindingViews.findChild(id, rootView);
                        if (lvListView != null) {
                            id = R.id.rv_ae;
                            final RecyclerView rvAe = (RecyclerView) BindingViews.findChild(id, rootView);
                            if (rvAe != null) {
                                id = R.id.rv_ae_sort;
                                final RecyclerView rvAeSort = (RecyclerView) BindingViews.findChild(id, rootView);
                                if (rvAeSort != null) {
                                    id = R.id.sdv_none;
                                    final AppCompatImageView sdvNone = (AppCompatImageView) BindingViews.findChild(id, rootView);
                                    if (sdvNone != null) {
                                        id = R.id.tvLoading;
                                        final TextView tvLoading = (TextView) BindingViews.findChild(id, rootView);
                                        if (tvLoading != null) {
                                            id = R.id.txtLoading;
                                            final TextView txtLoading = (TextView) BindingViews.findChild(id, rootView);
                                            if (txtLoading != null) {
                                                // The RelativeLayout cast throws ClassCastException
                                                // if the layout root is another type; all ten
                                                // lookups are non-null here.
                                                return new VideoShortMvBinding((RelativeLayout) rootView, clLoading, incBottom,
                                                        llAe, lottieAnimation, lvListView, rvAe, rvAeSort, sdvNone, tvLoading, txtLoading);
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
        // Turns the first missing ID into its full package:type/entry resource name for the
        // failure message.
        final String missingId = rootView.getResources().getResourceName(id);
        Failures.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if Failures.fail returns; callers then get null instead of a binding.
        return null;
    }

}
