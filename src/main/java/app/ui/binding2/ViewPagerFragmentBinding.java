/*
 * Binds a root MaterialCardView holding two image buttons, a ViewPager and a SmartTabLayout.
 * inflate looks up five child ids and hands the views to the private constructor, which keeps four
 * as final fields alongside the root. A missing id aborts with an exception instead of returning a
 * partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class ViewPagerFragmentBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final AppCompatImageView doneButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  /**
   * panelContainerParent is accepted but gets no field, so its lookup in inflate only requires
   * that the view exists.
   */
  private ViewPagerFragmentBinding(@NonNull final MaterialCardView rootView,
      @NonNull final AppCompatImageView cancelButton, @NonNull final AppCompatImageView doneButton,
      @NonNull final ConstraintLayout panelContainerParent, @NonNull final ViewPager viewPager,
      @NonNull final SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.viewPager = viewPager;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view. That view's resource name is
   * then named in the NullPointerException thrown.
   */
  public static ViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's LayoutParams at this step; attaching is done separately
    // below, when attachToParent is true.
    final View rootView = inflater.inflate(R.layout.fragment_position, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id on the view that was
    // not found.
    missingId: {
      id = R.id.layoutElementCancel;
      AppCompatImageView cancelButton = ViewBindings.findChildViewById(rootView, R.id.layoutElementCancel);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.layoutElementDone;
      AppCompatImageView doneButton = ViewBindings.findChildViewById(rootView, R.id.layoutElementDone);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.panelContainerParent;
      ConstraintLayout panelContainerParent = ViewBindings.findChildViewById(rootView, R.id.panelContainerParent);
      if (panelContainerParent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = ViewBindings.findChildViewById(rootView, R.id.viewpagertab);
      if (viewpagertab == null) {
        break missingId;
      }

      // The cast to MaterialCardView comes after all five lookups, so a missing child is reported
      // first; a root of any other type would raise ClassCastException here.
      return new ViewPagerFragmentBinding((MaterialCardView) rootView, cancelButton, doneButton,
          panelContainerParent, viewPager, viewpagertab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
