/*
 * Holds typed references to the views of one inflated dialog layout so callers can reach them
 * without repeated lookups. The static inflate method inflates the layout with no parent and looks
 * up the fourteen child ids in a fixed order. It builds a binding through the private constructor
 * only when every lookup succeeds. If any lookup fails, it reports the resource name of the first
 * missing id and returns null instead of throwing, so callers must check for null before using the
 * binding.
 */
package app.ads.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.dralatro.core.common.view.AnimateHorizontalProgressBar;
import com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade.FadeTextView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import errors.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @NonNull
  public final FrameLayout bottomAdsFrame;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout bottomAdsLayout;

  @NonNull
  public final FadeTextView factView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView adsText;

  @NonNull
  public final AppCompatTextView itemsText;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  /**
   * Top-level view of the inflated layout; inflate casts it to LinearLayout, so the layout's root
   * element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private so a binding can only come from inflate, which passes a view here only after it was
   * found non-null.
   */
  private AdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull MaterialButton callToAction, @NonNull TextView adHeadline,
      @NonNull AnimateHorizontalProgressBar progressBar, @NonNull FrameLayout bottomAdsFrame,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayout bottomAdsLayout,
      @NonNull FadeTextView factView, @NonNull TextView titleView, @NonNull TextView adsText,
      @NonNull AppCompatTextView itemsText, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.callToAction = callToAction;
    this.adHeadline = adHeadline;
    this.progressBar = progressBar;
    this.bottomAdsFrame = bottomAdsFrame;
    this.closeButton = closeButton;
    this.bottomAdsLayout = bottomAdsLayout;
    this.factView = factView;
    this.titleView = titleView;
    this.adsText = adsText;
    this.itemsText = itemsText;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * Satisfies ViewBinding by returning the same root instance on every call, not a fresh
   * inflation.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns null rather than a binding when any required view is absent, and the returned root is
   * not attached to any parent, so the caller decides where it goes.
   */
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the view comes back detached, and the root's own
    // layout_ attributes are not resolved because there is no parent to build LayoutParams for
    // them.
    View rootView = inflater.inflate(R.layout.dialog_download, null, false);
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break skips the construction at its end and falls through to the error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      MaterialButton callToAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // The order of these checks decides which id gets reported: if both ahProgressBar and
      // ivClose were absent, only ahProgressBar would be named.
      id = R.id.ahProgressBar;
      AnimateHorizontalProgressBar progressBar =
          (AnimateHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.flBotttomAds;
      FrameLayout bottomAdsFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomAdsFrame == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llBottomAds;
      LinearLayout bottomAdsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomAdsLayout == null) {
        break missingId;
      }

      id = R.id.stvFact;
      FadeTextView factView = (FadeTextView) ViewBindings.findChildViewById(rootView, id);
      if (factView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txtAds;
      TextView adsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      id = R.id.txtItems;
      AppCompatTextView itemsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemsText == null) {
        break missingId;
      }

      id = R.id.txtLeft;
      AppCompatTextView leftText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.txtRight;
      AppCompatTextView rightText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; a root that is not a LinearLayout
      // would fail this cast with ClassCastException.
      return new AdDialogBinding((LinearLayout) rootView, adAppIcon, adBody, callToAction,
          adHeadline, progressBar, bottomAdsFrame, closeButton, bottomAdsLayout, factView,
          titleView, adsText, itemsText, leftText, rightText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    // A failed lookup ends here with null after reporting, so callers must not use the result
    // unchecked.
    return null;
  }
}
