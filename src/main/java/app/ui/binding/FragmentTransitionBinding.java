/*
 * Builds a typed holder for the transition picker fragment layout. inflate creates the tree under
 * the given parent, checks sixteen child IDs one after another, and builds an instance only when
 * all of them are found. On the first missing ID it reports that ID and returns null. The
 * constructor takes every checked view, but the instance keeps only the root, the loading frame,
 * the transition list container and the Lottie animation view. The other views are therefore not
 * reachable through this object once it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.core.base.lib.ui.VTextView;
import com.dralatro.maker.publik.ui.ParallaxRecyclerView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import androidx.viewbinding.ViewBinding;
import bindingsupport.ViewFinder;
import app.ui.binding.Reporter;

/**
 * Implements ViewBinding so a fragment can return getRoot from its view creation step.
 */
public final class FragmentTransitionBinding
implements ViewBinding {
    /**
     * The LinearLayout at the top of the inflated tree; the three other fields are descendants of
     * it.
     */
    public final LinearLayout root;
    public final FrameLayout flLoading;
    public final LinearLayout llTransitionList;
    public final LottieAnimationView lottieAnimation;

    /**
     * The parameter order matches the lookup order in inflate, root first. Only four arguments are
     * stored, so the position of each argument decides which view ends up in which field.
     */
    private FragmentTransitionBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, VTextView vTextView, AppCompatImageView appCompatImageView2, CheckBox checkBox, ConstraintLayout constraintLayout, FrameLayout frameLayout, ParallaxRecyclerView parallaxRecyclerView, LinearLayout linearLayout2, LinearLayout linearLayout3, LottieAnimationView lottieAnimationView, RelativeLayout relativeLayout, RangeSeekBar rangeSeekBar, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.flLoading = frameLayout;
        // linearLayout3 is the third LinearLayout parameter. inflate fills it with the view found
        // under R.id.llTransitionList, while linearLayout2 receives the llTitleMenu view.
        // Reordering the call arguments would silently store the wrong view here.
        this.llTransitionList = linearLayout3;
        this.lottieAnimation = lottieAnimationView;
    }

    /**
     * viewGroup may be the fragment container; it is used only to supply layout parameters, since
     * attachToRoot is false.
     */
    public static FragmentTransitionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With a parent but attachToRoot false, the root gets layout params generated by
        // viewGroup, yet it is not added to viewGroup. The caller, typically the fragment
        // machinery, performs the attach.
        View view = layoutInflater.inflate(R.layout.fragment_transition, viewGroup, false);
        // n tracks the ID being looked up so the error below names the exact view that failed. For
        // example, if gridview_transition is missing, n is R.id.gridview_transition, and the nine
        // lookups after it are skipped.
        int n = R.id.btnLeft;
        AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(R.id.btnLeft, view);
        if (appCompatImageView != null) {
            n = R.id.btn_random;
            VTextView vTextView = ViewFinder.findChildViewById(R.id.btn_random, view);
            if (vTextView != null) {
                n = R.id.btnRight;
                AppCompatImageView appCompatImageView2 = ViewFinder.findChildViewById(R.id.btnRight, view);
                if (appCompatImageView2 != null) {
                    n = R.id.cbTransitionApplyToAll;
                    CheckBox checkBox = ViewFinder.findChildViewById(R.id.cbTransitionApplyToAll, view);
                    if (checkBox != null) {
                        n = R.id.clLoading;
                        ConstraintLayout constraintLayout = ViewFinder.findChildViewById(R.id.clLoading, view);
                        if (constraintLayout != null) {
                            n = R.id.flLoading;
                            FrameLayout frameLayout = ViewFinder.findChildViewById(R.id.flLoading, view);
                            if (frameLayout != null) {
                                // The list view is a ParallaxRecyclerView; its ID must resolve to
                                // that class for the later construction to succeed.
                                n = R.id.gridview_transition;
                                ParallaxRecyclerView parallaxRecyclerView = ViewFinder.findChildViewById(R.id.gridview_transition, view);
                                if (parallaxRecyclerView != null) {
                                    n = R.id.llTitleMenu;
                                    LinearLayout linearLayout = ViewFinder.findChildViewById(R.id.llTitleMenu, view);
                                    if (linearLayout != null) {
                                        n = R.id.llTransitionList;
                                        LinearLayout linearLayout2 = ViewFinder.findChildViewById(R.id.llTransitionList, view);
                                        if (linearLayout2 != null) {
                                            n = R.id.lottieAnimation;
                                            LottieAnimationView lottieAnimationView = ViewFinder.findChildViewById(R.id.lottieAnimation, view);
                                            if (lottieAnimationView != null) {
                                                n = R.id.rlBottomMenu;
                                                RelativeLayout relativeLayout = ViewFinder.findChildViewById(R.id.rlBottomMenu, view);
                                                if (relativeLayout != null) {
                                                    // The duration slider uses the library RangeSeekBar
                                                    // type named in the imports, not a platform SeekBar.
                                                    n = R.id.sbTransitionTime;
                                                    RangeSeekBar rangeSeekBar = ViewFinder.findChildViewById(R.id.sbTransitionTime, view);
                                                    if (rangeSeekBar != null) {
                                                        n = R.id.sort_transition;
                                                        RecyclerView recyclerView = ViewFinder.findChildViewById(R.id.sort_transition, view);
                                                        if (recyclerView != null) {
                                                            n = R.id.tvBottomTitle;
                                                            TextView textView = ViewFinder.findChildViewById(R.id.tvBottomTitle, view);
                                                            if (textView != null) {
                                                                n = R.id.tvTransitionDuration;
                                                                TextView textView2 = ViewFinder.findChildViewById(R.id.tvTransitionDuration, view);
                                                                if (textView2 != null) {
                                                                    n = R.id.txtLoading;
                                                                    TextView textView3 = ViewFinder.findChildViewById(R.id.txtLoading, view);
                                                                    if (textView3 != null) {
                                                                        // The cast requires the root element of
                                                                        // fragment_transition to be a LinearLayout; any
                                                                        // other root type throws ClassCastException here
                                                                        // instead of returning null.
                                                                        return new FragmentTransitionBinding((LinearLayout)view, appCompatImageView, vTextView, appCompatImageView2, checkBox, constraintLayout, frameLayout, parallaxRecyclerView, linearLayout, linearLayout2, lottieAnimationView, relativeLayout, rangeSeekBar, recyclerView, textView, textView2, textView3);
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
        // Report the first view that could not be found; the caller gets null.
        Reporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        // Callers must handle null, because no instance is built when any required child view is
        // missing.
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout created by inflate, the view a fragment would hand back to its
        // host.
        return this.root;
    }
}
