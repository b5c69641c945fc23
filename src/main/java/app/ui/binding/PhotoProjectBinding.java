/*
 * Inflates the photo project screen layout and checks, in a fixed order, that fifteen child views
 * exist before it builds the binding. The first absent view stops the checks and is reported by
 * its resource name. Only the root and six of the children are kept as public fields; the rest
 * must be present for inflate to succeed but are not retained. Callers call inflate, then use
 * getRoot for the view to display and the fields to attach behaviour.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.magicindicator.MagicIndicator;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import bindings.RootBinding;
import bindings.ViewLookup;
import errors.Errors;

public final class PhotoProjectBinding implements RootBinding {

  /**
   * Root of the inflated layout; the same object is also passed to the constructor as the
   * coordinatorLayout argument.
   */
  public final CoordinatorLayout rootView;

  public final AppCompatImageView ivBack;

  public final FrameLayout mainView;

  public final MaterialCardView mcCreate;

  public final FrameLayout nView;

  public final RecyclerView recyclerView;

  public final View searchBlockView;

  /**
   * Receives every checked view but assigns only those that have matching fields, so aivDelete,
   * aivEdit, appBarLayout, coordinatorLayout, llOption, miTab, nodataLottieAnimation, txtCancel,
   * txtTitle and txtnd are not stored.
   */
  private PhotoProjectBinding(CoordinatorLayout rootView,
      AssetImageView aivDelete, AssetImageView aivEdit,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      AppCompatImageView ivBack, LinearLayout llOption, FrameLayout mainView,
      MaterialCardView mcCreate, MagicIndicator miTab, FrameLayout nView,
      LottieAnimationView nodataLottieAnimation, RecyclerView recyclerView,
      View searchBlockView, TextView txtCancel, TextView txtTitle,
      TextView txtnd) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mainView = mainView;
    this.mcCreate = mcCreate;
    this.nView = nView;
    this.recyclerView = recyclerView;
    this.searchBlockView = searchBlockView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Returns null after reporting the first required child view that is missing.
  public static PhotoProjectBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root, detached
    // from any hierarchy. The caller must add getRoot somewhere, and the root's XML layout
    // attributes have no parent to build layout params from here.
    View rootView = inflater.inflate(R.layout.activity_photo_project, null, false);
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. For
    // example, if mainview is absent, the five earlier lookups succeed, id holds R.id.mainview,
    // and the report below names that entry.
    missingId: {
      id = R.id.aivDelete;
      AssetImageView aivDelete = (AssetImageView) ViewLookup.findChildViewById(id, rootView);
      if (aivDelete == null) {
        break missingId;
      }

      id = R.id.aivEdit;
      AssetImageView aivEdit = (AssetImageView) ViewLookup.findChildViewById(id, rootView);
      if (aivEdit == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildViewById(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root needs no lookup; the cast throws ClassCastException, rather than producing the
      // missing-view report, if the layout root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.mainview;
      FrameLayout mainView = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mcCreate;
      MaterialCardView mcCreate = (MaterialCardView) ViewLookup.findChildViewById(id, rootView);
      if (mcCreate == null) {
        break missingId;
      }

      id = R.id.miTab;
      MagicIndicator miTab = (MagicIndicator) ViewLookup.findChildViewById(id, rootView);
      if (miTab == null) {
        break missingId;
      }

      id = R.id.nView;
      FrameLayout nView = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (nView == null) {
        break missingId;
      }

      id = R.id.nodataLottieAnimation;
      LottieAnimationView nodataLottieAnimation = (LottieAnimationView) ViewLookup.findChildViewById(id, rootView);
      if (nodataLottieAnimation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBlockView;
      // No cast here, so any View subclass carrying this ID is accepted.
      View searchBlockView = ViewLookup.findChildViewById(id, rootView);
      if (searchBlockView == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtnd;
      TextView txtnd = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (txtnd == null) {
        break missingId;
      }

      return new PhotoProjectBinding(coordinatorLayout, aivDelete, aivEdit, appBarLayout,
          coordinatorLayout, ivBack, llOption, mainView, mcCreate, miTab, nView, nodataLottieAnimation,
          recyclerView, searchBlockView, txtCancel, txtTitle, txtnd);
    }
    // getResourceName gives the full package:type/entry form, so the message carries the package
    // and the id type as well as the view name.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
