/*
 * Inflates the main activity layout and resolves each required child view by ID into final fields,
 * so callers get typed references without repeated lookups. The static inflate method is the only
 * way to build an instance; it checks the views one by one in a fixed order and, at the first
 * absent ID, reports that ID by resource name through Errors.fail instead of returning a partial
 * binding. The root view doubles as the drawer layout, and the included drawer section is wrapped
 * in its own DrawerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.drawerbehavior.AdvanceDrawerLayout;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Every field is set once in the private constructor, so an instance is a fixed snapshot of the
 * views found during inflation.
 */
public final class MainActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; inflate passes the same object here and to drawerLayout.
     */
    @NonNull
    public final AdvanceDrawerLayout rootView;

    @NonNull
    public final AdvanceDrawerLayout drawerLayout;

    @NonNull
    public final BottomNavigation bNavigation;

    @NonNull
    public final MaterialCardView cardAdview;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Built by DrawerBinding.bind from the view found under incDrawerData, not stored as the raw
     * view.
     */
    @NonNull
    public final DrawerBinding incDrawerData;

    @NonNull
    public final ShimmerFrameLayout mShimmerViewContainer;

    /** The same view as mShimmerViewContainer, under the name the ad reveal reads. */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final View searchBlockView;

    @NonNull
    public final JellyToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    // The app bar, container and navigation view are looked up but not kept.
    private MainActivityBinding(@NonNull AdvanceDrawerLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigation bNavigation,
            @NonNull MaterialCardView cardAdview, @NonNull ConstraintLayout container,
            @NonNull ImageView divider, @NonNull AdvanceDrawerLayout drawerLayout,
            @NonNull FrameLayout frameLayout, @NonNull DrawerBinding incDrawerData,
            @NonNull ShimmerFrameLayout mShimmerViewContainer, @NonNull NavigationView navView,
            @NonNull View searchBlockView, @NonNull JellyToolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        // rootView and drawerLayout receive the same argument from inflate, so both fields point
        // at one object.
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.bNavigation = bNavigation;
        this.cardAdview = cardAdview;
        this.divider = divider;
        this.frameLayout = frameLayout;
        this.incDrawerData = incDrawerData;
        this.mShimmerViewContainer = mShimmerViewContainer;
        this.shimmerContainer = mShimmerViewContainer;
        this.searchBlockView = searchBlockView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and no attachment, so the returned root belongs to no view
        // hierarchy yet.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        // Holds the ID of the lookup in progress, so the failure path after the labeled block can
        // name the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block, so only a complete set of views
        // reaches the return inside it.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(id, rootView);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bNavigation;
            BottomNavigation bNavigation = (BottomNavigation) ViewBindings.findChildViewById(id, rootView);
            if (bNavigation == null) {
                break missingId;
            }

            id = R.id.cardAdview;
            MaterialCardView cardAdview = (MaterialCardView) ViewBindings.findChildViewById(id, rootView);
            if (cardAdview == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(id, rootView);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            ImageView divider = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            // Not found by ID: the root itself is cast, so the layout's root element must be an
            // AdvanceDrawerLayout or this cast throws ClassCastException.
            AdvanceDrawerLayout drawerLayout = (AdvanceDrawerLayout) rootView;

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.incDrawerData;
            View incDrawerData = ViewBindings.findChildViewById(id, rootView);
            if (incDrawerData == null) {
                break missingId;
            }
            DrawerBinding binding_incDrawerData = DrawerBinding.bind(incDrawerData);

            id = R.id.mShimmerViewContainer;
            ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(id, rootView);
            if (mShimmerViewContainer == null) {
                break missingId;
            }

            // Checked even though the constructor does not keep it, so a layout without nav_view
            // still fails here.
            id = R.id.nav_view;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(id, rootView);
            if (navView == null) {
                break missingId;
            }

            id = R.id.searchBlockView1;
            View searchBlockView = ViewBindings.findChildViewById(id, rootView);
            if (searchBlockView == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            JellyToolbar toolbar = (JellyToolbar) ViewBindings.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // drawerLayout is passed twice, once as the root and once as the drawer field.
            return new MainActivityBinding(drawerLayout, appBarLayout, bNavigation, cardAdview,
                    container, divider, drawerLayout, frameLayout, binding_incDrawerData,
                    mShimmerViewContainer, navView, searchBlockView, toolbar, viewPager);
        }
        // Example: if toolbar1 is absent, id still holds R.id.toolbar1 when the break happens, so
        // the message names that resource while every earlier lookup had succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        Errors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if Errors.fail returns normally, in which case the caller receives null
        // rather than a binding.
        return null;
    }
}
