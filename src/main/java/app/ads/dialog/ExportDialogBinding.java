/*
 * Inflates the dialog_export layout without a parent, looks up fifteen child views by resource id
 * in a fixed order, and returns an object that holds the root and each child as public final
 * fields. The lookups are nested so that the first null result skips the rest and reaches the
 * error report. In that case the id variable still holds the missing view's id, so its resource
 * name is reported and inflate returns null. Callers therefore need a null check before reading
 * any field.
 */
package app.ads.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.dralatro.core.common.view.AnimateHorizontalProgressBar;
import com.dralatro.particle.ly.lyrical.status.maker.lib.htv.fade.FadeTextView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;

public final class ExportDialogBinding implements ViewBinding {
  /**
   * The inflated top-level view, cast to LinearLayout in inflate; getRoot returns this same
   * reference.
   */
  public final LinearLayout root;

  public final ImageView adAppIcon;

  public final TextView adBody;

  public final MaterialButton adCallToAction;

  public final TextView adHeadline;

  public final AnimateHorizontalProgressBar progressBar;

  public final AnimateHorizontalProgressBar progressBar2;

  public final FrameLayout bottomAdsFrame;

  public final FrameLayout progressFrame;

  public final AppCompatImageView closeButton;

  public final LinearLayout bottomAdsLayout;

  public final FadeTextView factText;

  public final TextView titleText;

  public final TextView adsText;

  public final AppCompatTextView hashTagText;

  public final AppCompatTextView rightText;

  /**
   * Private, so inflate is the only way to build one, and it calls this only after every lookup
   * has returned non-null; each field is therefore non-null on any instance.
   */
  private ExportDialogBinding(
      LinearLayout root,
      ImageView adAppIcon,
      TextView adBody,
      MaterialButton adCallToAction,
      TextView adHeadline,
      AnimateHorizontalProgressBar progressBar,
      AnimateHorizontalProgressBar progressBar2,
      FrameLayout bottomAdsFrame,
      FrameLayout progressFrame,
      AppCompatImageView closeButton,
      LinearLayout bottomAdsLayout,
      FadeTextView factText,
      TextView titleText,
      TextView adsText,
      AppCompatTextView hashTagText,
      AppCompatTextView rightText
  ) {
    this.root = root;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.bottomAdsFrame = bottomAdsFrame;
    this.progressFrame = progressFrame;
    this.closeButton = closeButton;
    this.bottomAdsLayout = bottomAdsLayout;
    this.factText = factText;
    this.titleText = titleText;
    this.adsText = adsText;
    this.hashTagText = hashTagText;
    this.rightText = rightText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ExportDialogBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the view detached, and the layout's root layout
    // params are not applied until something adds it to a container.
    View view = inflater.inflate(R.layout.dialog_export, null, false);
    // Assigned just before each lookup, so after a failure it holds exactly the id that came back
    // null.
    int id;
    // The nested ifs fall out of this block as soon as any lookup is null; for example, if
    // ad_app_icon is found but ad_body is not, id equals R.id.ad_body when control reaches the
    // report.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewFinder.findChildViewById(id, view);
      if (adAppIcon != null) {
        id = R.id.ad_body;
        TextView adBody = ViewFinder.findChildViewById(id, view);
        if (adBody != null) {
          id = R.id.ad_call_to_action;
          MaterialButton adCallToAction = ViewFinder.findChildViewById(id, view);
          if (adCallToAction != null) {
            id = R.id.ad_headline;
            TextView adHeadline = ViewFinder.findChildViewById(id, view);
            if (adHeadline != null) {
              // Both progress bars use the same custom type and are looked up separately; both
              // must be present.
              id = R.id.ahProgressBar;
              AnimateHorizontalProgressBar progressBar = ViewFinder.findChildViewById(id, view);
              if (progressBar != null) {
                id = R.id.ahProgressBar2;
                AnimateHorizontalProgressBar progressBar2 = ViewFinder.findChildViewById(id, view);
                if (progressBar2 != null) {
                  id = R.id.flBotttomAds;
                  FrameLayout bottomAdsFrame = ViewFinder.findChildViewById(id, view);
                  if (bottomAdsFrame != null) {
                    id = R.id.flProgress;
                    FrameLayout progressFrame = ViewFinder.findChildViewById(id, view);
                    if (progressFrame != null) {
                      id = R.id.ivClose;
                      AppCompatImageView closeButton = ViewFinder.findChildViewById(id, view);
                      if (closeButton != null) {
                        id = R.id.llBottomAds;
                        LinearLayout bottomAdsLayout = ViewFinder.findChildViewById(id, view);
                        if (bottomAdsLayout != null) {
                          id = R.id.stvFact;
                          FadeTextView factText = ViewFinder.findChildViewById(id, view);
                          if (factText != null) {
                            id = R.id.tvTitle;
                            TextView titleText = ViewFinder.findChildViewById(id, view);
                            if (titleText != null) {
                              id = R.id.txtAds;
                              TextView adsText = ViewFinder.findChildViewById(id, view);
                              if (adsText != null) {
                                id = R.id.txtHashTag;
                                AppCompatTextView hashTagText = ViewFinder.findChildViewById(id, view);
                                if (hashTagText != null) {
                                  id = R.id.txtRight;
                                  AppCompatTextView rightText = ViewFinder.findChildViewById(id, view);
                                  if (rightText != null) {
                                    // The cast assumes the layout's top element is a LinearLayout;
                                    // any other root type makes this throw ClassCastException.
                                    return new ExportDialogBinding((LinearLayout) view, adAppIcon, adBody, adCallToAction, adHeadline, progressBar, progressBar2, bottomAdsFrame, progressFrame, closeButton, bottomAdsLayout, factText, titleText, adsText, hashTagText, rightText);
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
    // getResourceName turns the numeric id into its package:type/entry name so the report is
    // readable; null is returned afterwards, so no partial binding ever escapes.
    ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
}
