/*
 * Inflates the search screen layout and checks that seven required views exist beneath its root.
 * inflate runs the lookups in a fixed order inside a labeled block. The first lookup that returns
 * null records its ID and jumps to the failure path, which reports the resource name through
 * Errors.fail. When all seven are found, the private constructor stores the root and six of those
 * views as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class SearchActivityBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout mainview;

  /**
   * Typed as a plain View, so any widget type with ID searchBlockView is accepted and no cast can
   * fail for it.
   */
  public final View searchBlock;

  /**
   * Holds the view found under ID searchBlockView1, the second of the two search blocks.
   */
  public final View secondSearchBlock;

  public final TabLayout tabLayout;

  public final JellyToolbar toolbar;

  public final ViewPager2 viewPager;

  private SearchActivityBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, CoordinatorLayout coordinator,
      FrameLayout mainview, View searchBlockView,
      View searchBlockView1, TabLayout tabLayout,
      JellyToolbar toolbar1, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.mainview = mainview;
    this.searchBlock = searchBlockView;
    this.secondSearchBlock = searchBlockView1;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar1;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout root unattached, so the caller must
    // place it on screen itself.
    View view = inflater.inflate(R.layout.activity_search, null, false);
    int id;
    missingId: {
      AppBarLayout appBarLayout =
          (AppBarLayout) ViewBindings.findChildViewById(R.id.appBarLayout, view);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException before any
      // further lookup. It is the same object later stored as rootView.
      CoordinatorLayout coordinator = (CoordinatorLayout) view;

      FrameLayout mainview = (FrameLayout) ViewBindings.findChildViewById(R.id.mainview, view);
      if (mainview == null) {
        id = R.id.mainview;
        break missingId;
      }

      // This lookup has no cast, unlike the other children, because the field it feeds is a plain
      // View.
      View searchBlockView = ViewBindings.findChildViewById(R.id.searchBlockView, view);
      if (searchBlockView == null) {
        id = R.id.searchBlockView;
        break missingId;
      }

      View searchBlockView1 = ViewBindings.findChildViewById(R.id.searchBlockView1, view);
      if (searchBlockView1 == null) {
        id = R.id.searchBlockView1;
        break missingId;
      }

      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(R.id.tabLayout, view);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      // The ID here is toolbar1 while the field is named toolbar. Renaming the layout ID means
      // changing both this lookup and the ID recorded below.
      JellyToolbar toolbar1 = (JellyToolbar) ViewBindings.findChildViewById(R.id.toolbar1, view);
      if (toolbar1 == null) {
        id = R.id.toolbar1;
        break missingId;
      }

      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(R.id.viewPager, view);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      return new SearchActivityBinding((CoordinatorLayout) view, appBarLayout, coordinator,
          mainview, searchBlockView, searchBlockView1, tabLayout, toolbar1, viewPager);
    }
    // getResourceName turns the recorded int ID into its full resource name for the message. If
    // Errors.fail returns, inflate returns null, so callers cannot assume a non-null binding.
    String missingId = view.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
