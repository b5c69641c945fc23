/*
 * Inflates the music-pick screen without a parent and checks six children in a fixed order: the
 * right button, tab strip, title bar, toolbar, title text and pager. When all of them exist, it
 * keeps four of them plus the ConstraintLayout root for callers. The title bar and title text are
 * only required to be present. The first absent id stops the chain, is reported by name and makes
 * inflate return null, so callers must handle a null binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.ui.binding.Reporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class MusicPickBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnRight;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  // Views that are only checked for presence are not kept.
  private MusicPickBinding(ConstraintLayout rootView, AppCompatButton btnRight,
      TabLayout tabs, RelativeLayout titlebarLayout, Toolbar toolbar,
      TextView tvTitle, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent leaves the root unattached, and callers reach it only through getRoot().
   */
  public static MusicPickBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_music_pick, null, false);
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnRight;
      AppCompatButton btnRight = (AppCompatButton) ViewBindings.findChildViewById(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      // The field is named tabs, but the layout id is tabLayout, so a missing tab strip is
      // reported under tabLayout.
      id = R.id.tabLayout;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(id, rootView);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titlebar_layout;
      RelativeLayout titlebarLayout = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // All six lookups passed. The root cast throws ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      return new MusicPickBinding((ConstraintLayout) rootView, btnRight, tabs, titlebarLayout,
          toolbar, tvTitle, viewPager);
    }
    // Example: if the button, tabs and title bar were found but the toolbar was not, id equals
    // R.id.toolbar, and getResourceName gives its full package:type/entry name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    Reporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
