/*
 * Binds an included menu panel from a view that is already inflated: bind looks up two children by
 * id under the given root and builds the binding. If a child is missing, it throws
 * NullPointerException naming the first id not found, so it never returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the included menu panel of fragment_sticker_layout. The include's root is the special
 * menu itself, so rootView and specialMenuLayout refer to the same view.
 */
public final class IncludeMenuLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout addLayout;

  public final LottieAnimationView menuLayout;

  public final RelativeLayout specialMenuLayout;

  private IncludeMenuLayoutBinding(RelativeLayout rootView, LinearLayout addLayout,
      LottieAnimationView menuLayout, RelativeLayout specialMenuLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.menuLayout = menuLayout;
    this.specialMenuLayout = specialMenuLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludeMenuLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addLayout;
      // A view under this id with a different class throws ClassCastException instead of being
      // reported as missing.
      LinearLayout addLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LottieAnimationView menuLayout = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException, not the missing-id error.
      RelativeLayout specialMenuLayout = (RelativeLayout) rootView;
      return new IncludeMenuLayoutBinding(specialMenuLayout, addLayout, menuLayout, specialMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown here directly, so FragmentStickerLayoutBinding.inflate never gets
    // null back from this call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
