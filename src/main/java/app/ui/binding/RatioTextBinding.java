/*
 * Binds an already inflated view whose FrameLayout root holds one required TextView. There is no
 * inflate method here, so the caller inflates or includes the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import binder.ViewFinder;
import checks.Checks;

public final class RatioTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout ratioFrame;

  @NonNull
  public final TextView ratioText;

  private RatioTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ratioFrame,
      @NonNull TextView ratioText) {
    this.rootView = rootView;
    this.ratioFrame = ratioFrame;
    this.ratioText = ratioText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RatioTextBinding bind(View rootView) {
    // The root itself serves as ratioFrame, so rootView and ratioFrame end up as the same object.
    FrameLayout ratioFrame = (FrameLayout) rootView;

    int id = R.id.ratio_text;
    TextView ratioText = (TextView) ViewFinder.findChildViewById(id, rootView);
    // If the text view is absent, its resource name is reported and null is returned instead of a
    // binding.
    if (ratioText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      Checks.reportError("Missing required view with ID: ".concat(missingId));
      return null;
    }

    return new RatioTextBinding(ratioFrame, ratioFrame, ratioText);
  }
}
