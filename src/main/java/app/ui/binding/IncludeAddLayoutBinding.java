package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the included add panel of fragment_sticker_layout. The include's root is the panel
 * itself, so rootView and subtitleAddLayout refer to the same view.
 */
public final class IncludeAddLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout subtitleAddLayout;

  private IncludeAddLayoutBinding(RelativeLayout rootView, RelativeLayout subtitleAddLayout) {
    this.rootView = rootView;
    this.subtitleAddLayout = subtitleAddLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludeAddLayoutBinding bind(View rootView) {
    // Throws ClassCastException if the included root is not a RelativeLayout.
    RelativeLayout subtitleAddLayout = (RelativeLayout) rootView;
    return new IncludeAddLayoutBinding(subtitleAddLayout, subtitleAddLayout);
  }
}
