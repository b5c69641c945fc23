/*
 * Inflates the fragment_hsave layout, optionally adds it to the given parent, then requires an app
 * bar, a tab layout and a view pager inside it. Lookups run in that order, and id is set to each
 * resource just before its lookup, so a failure names the first missing view. Only the root, tab
 * layout and pager are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindingsupport.BindingViews;
import androidx.viewbinding.ViewBinding;
import util.Errors;


public final class HsaveFragmentBinding
        implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private HsaveFragmentBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout2, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static HsaveFragmentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the view is added
        // explicitly, so viewGroup must then be non-null, and the view stays added even if a
        // lookup below fails.
        View inflate = inflater.inflate(R.layout.fragment_hsave, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) BindingViews.findChildViewById(R.id.appBarLayout, inflate);
        if (appBarLayout != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) BindingViews.findChildViewById(R.id.tabLayout, inflate);
            if (tabLayout != null) {
                // Example: with appBarLayout and tabLayout present but viewPager2 absent, id ends
                // as viewPager2 and the message names it.
                id = R.id.viewPager2;
                ViewPager viewPager = (ViewPager) BindingViews.findChildViewById(R.id.viewPager2, inflate);
                if (viewPager != null) {
                    return new HsaveFragmentBinding(constraintLayout, appBarLayout, constraintLayout, tabLayout, viewPager);
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
