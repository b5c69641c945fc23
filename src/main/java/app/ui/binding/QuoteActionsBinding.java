/*
 * Wraps an already inflated quote item view and exposes its action rows, quote text, placeholder
 * image and container as typed fields. The static bind method checks ten child ids in a fixed
 * order, stops at the first absent one, and builds the holder only when all ten are present.
 * Because bind does not inflate anything, the caller creates the view and must pass the layout's
 * root, which the success path casts to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AspectRatioLayout;
import com.dralatro.particle.ly.lyrical.status.maker.view.font.FontTextView;

import errors.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class QuoteActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the view with id changeFontQ. Likewise, copyLayout, rlsLayout, saveLayout and
   * shareLayout come from copyQ, rlsQ, saveQ and shareQ.
   */
  @NonNull
  public final LinearLayout changeFontLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final ImageView placeHolderImage;

  @NonNull
  public final FontTextView quotes;

  @NonNull
  public final RelativeLayout rlsLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final LinearLayout shareLayout;

  private QuoteActionsBinding(@NonNull LinearLayout root, @NonNull CardView cardview,
      @NonNull LinearLayout changeFontLayout, @NonNull LinearLayout copyLayout,
      @NonNull AspectRatioLayout flayout, @NonNull ImageView placeHolderImage,
      @NonNull AppCompatImageView watermark, @NonNull FontTextView quotes,
      @NonNull RelativeLayout rlsLayout, @NonNull LinearLayout saveLayout,
      @NonNull LinearLayout shareLayout) {
    this.root = root;
    this.changeFontLayout = changeFontLayout;
    this.copyLayout = copyLayout;
    this.placeHolderImage = placeHolderImage;
    this.quotes = quotes;
    this.rlsLayout = rlsLayout;
    this.saveLayout = saveLayout;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's root, since it is cast to LinearLayout on success. A view of
   * another type throws ClassCastException there.
   */
  public static QuoteActionsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.changeFontQ;
      LinearLayout changeFontQ = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (changeFontQ == null) {
        break missingId;
      }

      id = R.id.copyQ;
      LinearLayout copyQ = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (copyQ == null) {
        break missingId;
      }

      id = R.id.flayout;
      // Each cast assumes the id maps to the stated class in the layout. A mismatch throws
      // ClassCastException instead of taking the missing-id path.
      AspectRatioLayout flayout = (AspectRatioLayout) ViewFinder.findChildViewById(id, rootView);
      if (flayout == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      ImageView ivPlaceHolder = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivwatermark1;
      AppCompatImageView ivwatermark1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivwatermark1 == null) {
        break missingId;
      }

      id = R.id.quotes;
      FontTextView quotes = (FontTextView) ViewFinder.findChildViewById(id, rootView);
      if (quotes == null) {
        break missingId;
      }

      id = R.id.rlsQ;
      RelativeLayout rlsQ = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlsQ == null) {
        break missingId;
      }

      id = R.id.saveQ;
      LinearLayout saveQ = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (saveQ == null) {
        break missingId;
      }

      // If shareQ alone is absent, nine lookups succeed, id ends as R.id.shareQ, and the break
      // sends that id to the error message.
      id = R.id.shareQ;
      LinearLayout shareQ = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (shareQ == null) {
        break missingId;
      }

      return new QuoteActionsBinding((LinearLayout) rootView, cardview, changeFontQ, copyQ,
          flayout, ivPlaceHolder, ivwatermark1, quotes, rlsQ, saveQ, shareQ);
    }
    // Turns the last id written into its resource name so the failure message identifies which
    // view the layout lacks. Null is returned below only if Errors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
