/*
 * Inflates the text-editing screen layout and exposes its child views through typed fields.
 * inflate loads the layout without a parent, then looks up twelve children in a fixed order. The
 * first child that is missing ends the search, and its resource name goes into the failure
 * message. When all twelve are found, the private constructor stores nine of them plus three alias
 * fields. The aliases point at the Lottie loader and the font area, so code can reach the same
 * view objects under generic loading and content names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class TextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView btnLeft;

  public final AppCompatImageView btnRight;

  public final AppCompatEditText etEditPic;

  public final FrameLayout flFont;

  public final LinearLayout lView;

  public final LottieAnimationView lottieAnimation;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  public final TextView txtTextInfo;

  /** The font list's loader (lottieAnimation) and its area (flFont), under the names the font-list callback uses. */
  public final LottieAnimationView loadingAnimation;

  /**
   * This is the same object as lottieAnimation, held as a plain View. Changing the visibility of
   * loadingView therefore also changes lottieAnimation and loadingAnimation.
   */
  public final View loadingView;

  /**
   * This is the same object as flFont, with no copy made, so any change made through contentView
   * shows up on flFont.
   */
  public final View contentView;

  /**
   * inflate requires btnSelctFontStyle, ltext and tmpBar, but they are not stored. Callers can
   * reach them only by searching from getRoot().
   */
  private TextBinding(ConstraintLayout rootView, AppCompatImageView btnLeft,
      AppCompatImageView btnRight, AppCompatImageView btnSelctFontStyle,
      AppCompatEditText etEditPic, FrameLayout flFont, LinearLayout lView,
      LottieAnimationView lottieAnimation, TextView ltext, RecyclerView recyclerView,
      RelativeLayout tmpBar, TextView tvTitle, TextView txtTextInfo) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etEditPic = etEditPic;
    this.flFont = flFont;
    this.lView = lView;
    this.lottieAnimation = lottieAnimation;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.txtTextInfo = txtTextInfo;
    this.loadingAnimation = lottieAnimation;
    this.loadingView = lottieAnimation;
    this.contentView = flFont;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with a null parent and not attached, so the caller must place getRoot()
   * itself. Every ID below is required, and the order of the checks decides which ID is named when
   * more than one is missing.
   */
  public static TextBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_text, null, false);
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    missingId: {
      id = R.id.btnLeft;
      AppCompatImageView btnLeft = ViewBindings.findChildViewById(id, rootView);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatImageView btnRight = ViewBindings.findChildViewById(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnSelctFontStyle;
      AppCompatImageView btnSelctFontStyle = ViewBindings.findChildViewById(id, rootView);
      if (btnSelctFontStyle == null) {
        break missingId;
      }

      id = R.id.etEditPic;
      AppCompatEditText etEditPic = ViewBindings.findChildViewById(id, rootView);
      if (etEditPic == null) {
        break missingId;
      }

      id = R.id.flFont;
      FrameLayout flFont = ViewBindings.findChildViewById(id, rootView);
      if (flFont == null) {
        break missingId;
      }

      id = R.id.lView;
      LinearLayout lView = ViewBindings.findChildViewById(id, rootView);
      if (lView == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(id, rootView);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.ltext;
      TextView ltext = ViewBindings.findChildViewById(id, rootView);
      if (ltext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tmpBar;
      RelativeLayout tmpBar = ViewBindings.findChildViewById(id, rootView);
      if (tmpBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTextInfo;
      TextView txtTextInfo = ViewBindings.findChildViewById(id, rootView);
      if (txtTextInfo == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed. The cast assumes the layout's
      // top element is a ConstraintLayout, and any other root type throws here.
      return new TextBinding((ConstraintLayout) rootView, btnLeft, btnRight, btnSelctFontStyle,
          etEditPic, flFont, lView, lottieAnimation, ltext, recyclerView, tmpBar, tvTitle,
          txtTextInfo);
    }
    // id still names the first child whose lookup failed. For example, if btnLeft and btnRight
    // exist but btnSelctFontStyle does not, the message names btnSelctFontStyle, and the IDs after
    // it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // This line runs only if Errors.fail returns, and then inflate yields null instead of a partly
    // built binding.
    return null;
  }
}
