/*
 * Inflates the photo screen layout and wraps its views for typed access. inflate builds the tree
 * from R.layout.fragment_hphoto and optionally adds it to the given parent. It then looks up
 * nineteen required ids one by one, and the first one missing is reported by its resource name and
 * ends the call with null. When every lookup succeeds, the root is taken as a CoordinatorLayout
 * and a binding is built. Its public fields expose the tab bar, pager, action button, animation
 * views and the surrounding containers, and getRoot returns the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbindings.ViewFinder;

public final class PhotoFragmentBinding implements ViewBinding {
    public final LinearLayout eView;

    public final LottieAnimationView errorLottieAnimation;

    public final FloatingActionButton fabNewProject;

    public final FrameLayout lView;

    public final LottieAnimationView lottieAnimation;
    public final FrameLayout mainView;

    public final FrameLayout nView;

    public final LinearLayout niView;

    public final LottieAnimationView noInternetLottieAnimation;

    public final LottieAnimationView nodataLottieAnimation;

    public final TabLayout tabLayout;

    /**
     * The inflated layout's top view; inflate passes the same CoordinatorLayout both for this and
     * for the coordinatorLayout argument.
     */
    public final CoordinatorLayout root;

    public final ViewPager2 viewPager;

    /**
     * Private, so it is built only by inflate, which passes the root along with views it has
     * already checked for null.
     */
    private PhotoFragmentBinding(CoordinatorLayout root,
            AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout,
            LinearLayout eView,
            LottieAnimationView errorLottieAnimation,
            FloatingActionButton fabNewProject,
            FrameLayout lView,
            LottieAnimationView lottieAnimation,
            TextView ltext,
            FrameLayout mainView,
            FrameLayout nView,
            LinearLayout niView,
            LottieAnimationView noInternetLottieAnimation,
            LottieAnimationView nodataLottieAnimation,
            TabLayout tabLayout,
            TextView txterror,
            TextView txterrorDesc,
            TextView txtnc,
            TextView txtnc_desc,
            TextView txtnd,
            ViewPager2 viewPager) {
        this.root = root;
        this.eView = eView;
        this.errorLottieAnimation = errorLottieAnimation;
        this.fabNewProject = fabNewProject;
        this.lView = lView;
        this.lottieAnimation = lottieAnimation;
        this.mainView = mainView;
        this.nView = nView;
        this.niView = niView;
        this.noInternetLottieAnimation = noInternetLottieAnimation;
        this.nodataLottieAnimation = nodataLottieAnimation;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because it is used directly in
     * addView. When attachToParent is false it may be null, and the tree is then inflated without
     * parent layout params.
     */
    public static PhotoFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the lookups and the CoordinatorLayout cast below rely on. The parent, if given,
        // only supplies layout params here.
        View view = layoutInflater.inflate(R.layout.fragment_hphoto, viewGroup, false);
        // Attachment happens before any lookup, so if a lookup later fails and null is returned,
        // the inflated view has already been added to viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }

        // Each block below follows the same pattern: set id, search under view, and on null report
        // the resource name built from that id and return null. The block order decides which view
        // gets reported when several are absent; appBarLayout is checked first.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(id, view);
        if (appBarLayout == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // The cast runs only after appBarLayout is found. The layout's root must be a
        // CoordinatorLayout or this throws ClassCastException.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;

        id = R.id.eView;
        LinearLayout eView = (LinearLayout) ViewFinder.findChildViewById(id, view);
        if (eView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.errorLottieAnimation;
        LottieAnimationView errorLottieAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
        if (errorLottieAnimation == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.fabNewProject;
        FloatingActionButton fabNewProject = (FloatingActionButton) ViewFinder.findChildViewById(id, view);
        if (fabNewProject == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.lView;
        FrameLayout lView = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (lView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.lottieAnimation;
        LottieAnimationView lottieAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
        if (lottieAnimation == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.ltext;
        TextView ltext = (TextView) ViewFinder.findChildViewById(id, view);
        if (ltext == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // The local is named after its id, main, and is passed on as the mainView argument.
        id = R.id.main;
        FrameLayout main = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (main == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.nView;
        FrameLayout nView = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (nView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.niView;
        LinearLayout niView = (LinearLayout) ViewFinder.findChildViewById(id, view);
        if (niView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.noInternetLottieAnimation;
        LottieAnimationView noInternetLottieAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
        if (noInternetLottieAnimation == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.nodataLottieAnimation;
        LottieAnimationView nodataLottieAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
        if (nodataLottieAnimation == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, view);
        if (tabLayout == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // The error and no-connection text views are looked up after the tab bar and before
        // viewPager. A layout lacking both txterror and viewPager therefore reports txterror.
        id = R.id.txterror;
        TextView txterror = (TextView) ViewFinder.findChildViewById(id, view);
        if (txterror == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.txterrorDesc;
        TextView txterrorDesc = (TextView) ViewFinder.findChildViewById(id, view);
        if (txterrorDesc == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.txtnc;
        TextView txtnc = (TextView) ViewFinder.findChildViewById(id, view);
        if (txtnc == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.txtnc_desc;
        TextView txtnc_desc = (TextView) ViewFinder.findChildViewById(id, view);
        if (txtnc_desc == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.txtnd;
        TextView txtnd = (TextView) ViewFinder.findChildViewById(id, view);
        if (txtnd == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // This is the last required lookup; getting past it means all nineteen ids resolved under
        // view.
        id = R.id.viewPager;
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, view);
        if (viewPager == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // coordinatorLayout is passed twice, as root and as its own argument, and main fills the
        // mainView slot. The argument order must match the constructor parameters, because several
        // share a type and a swap would compile but bind the wrong view.
        return new PhotoFragmentBinding(coordinatorLayout, appBarLayout, coordinatorLayout, eView, errorLottieAnimation, fabNewProject, lView, lottieAnimation, ltext, main, nView, niView, noInternetLottieAnimation, nodataLottieAnimation, tabLayout, txterror, txterrorDesc, txtnc, txtnc_desc, txtnd, viewPager);
    }

    /**
     * Returns the CoordinatorLayout produced by inflate, the same object as the layout's top view.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
