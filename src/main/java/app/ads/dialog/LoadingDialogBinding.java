/*
 * Inflates the dialog_loading layout, checks that three child views exist, and returns a binding
 * that keeps only the root LinearLayout and the loading TextView. A null result from any lookup
 * leads to an error report naming that view's id and a null return.
 */
package app.ads.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import diagnostics.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;

public final class LoadingDialogBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView loadingText;

  /**
   * Receives five views but stores only root and loadingText; the other arguments only show that
   * inflate found them.
   */
  private LoadingDialogBinding(
      LinearLayout root,
      LinearLayout rootLayout,
      ConstraintLayout clReportDialog,
      LottieAnimationView lottieAnimation,
      TextView loadingText
  ) {
    this.root = root;
    this.loadingText = loadingText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LoadingDialogBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_loading, null, false);
    // Cast once and passed as both the root and rootLayout arguments; a non-LinearLayout root
    // throws here.
    LinearLayout getRoot = (LinearLayout) view;
    int id;
    missingId: {
      id = R.id.clReportDialog;
      ConstraintLayout clReportDialog = ViewFinder.findChildViewById(id, view);
      if (clReportDialog != null) {
        id = R.id.lottieAnimation;
        LottieAnimationView lottieAnimation = ViewFinder.findChildViewById(id, view);
        if (lottieAnimation != null) {
          id = R.id.txtLoading;
          TextView loadingText = ViewFinder.findChildViewById(id, view);
          if (loadingText != null) {
            return new LoadingDialogBinding(getRoot, getRoot, clReportDialog, lottieAnimation, loadingText);
          }
        }
      }
    }
    // id still holds the last id tried, so the report names the missing view before null is
    // returned.
    ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
}
