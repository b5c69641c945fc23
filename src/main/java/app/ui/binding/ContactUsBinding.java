/*
 * Inflates the contact-us layout and gathers its required child views into one immutable holder.
 * The static inflate method builds the view tree, looks up seven ids in a fixed order inside a
 * labelled block, and calls the private constructor only when every lookup succeeds. getRoot then
 * returns the top view to the caller. A failed lookup reports the missing id by its resource name
 * through Errors.fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class ContactUsBinding implements ViewBinding {
  /**
   * The cast in inflate requires the layout's root element to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llApplyForTemplate;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewToolBar;

  private ContactUsBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout llApplyForTemplate, @NonNull LinearLayout llFeedback,
      @NonNull Toolbar toolbar, @NonNull TextView txtTitle, @NonNull View viewToolBar,
      @NonNull LinearLayout viewpager) {
    this.root = root;
    this.llApplyForTemplate = llApplyForTemplate;
    this.llFeedback = llFeedback;
    this.toolbar = toolbar;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the tree is detached and its root layout
    // params are not resolved against a parent. The caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_contact_us, null, false);
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llApplyForTemplate;
      LinearLayout llApplyForTemplate = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llApplyForTemplate == null) {
        break missingId;
      }

      // id is written before each lookup so that a break names the exact view that was not found.
      // For example, a missing llFeedback exits here with id equal to R.id.llFeedback and skips
      // the remaining four checks.
      id = R.id.llFeedback;
      LinearLayout llFeedback = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewToolBar;
      View viewToolBar = ViewFinder.findChildViewById(id, rootView);
      if (viewToolBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      LinearLayout viewpager = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ContactUsBinding((ConstraintLayout) rootView, appBarLayout, llApplyForTemplate,
          llFeedback, toolbar, txtTitle, viewToolBar, viewpager);
    }
    // getResourceName gives the id in package:type/entry form, which reads better in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Errors.fail returns normally, in which case the caller receives null.
    return null;
  }
}
