/*
 * Builds a typed holder for an icon-above-text item: inflate loads layout_ivtv_view for an
 * IconBottomTextView parent, attaches it, then looks up the image and text children and wraps them
 * with the root so callers reach them through fields. If either child is not found, it reports the
 * first missing ID instead of building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.IconBottomTextView;

import util.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class IvtvItemBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatImageView image;

  @NonNull public final AppCompatTextView text;

  private IvtvItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivtvImage,
      @NonNull AppCompatTextView ivtvText, @NonNull LinearLayout ivtvLayout) {
    this.rootView = rootView;
    this.image = ivtvImage;
    this.text = ivtvText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IvtvItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull IconBottomTextView parent) {
    // attachToRoot is false so the parent's layout params are used; the view is then added by hand
    // on the next line, so it stays attached even when a later child lookup fails.
    View root = inflater.inflate(R.layout.layout_ivtv_view, parent, false);
    parent.addView(root);
    // id is set before each lookup, so the report names the first child not found.
    int id = R.id.ivtv_image;
    AppCompatImageView ivtvImage = (AppCompatImageView) ViewFinder.findOptionalView(R.id.ivtv_image, root);
    if (ivtvImage != null) {
      id = R.id.ivtv_text;
      AppCompatTextView ivtvText = (AppCompatTextView) ViewFinder.findOptionalView(R.id.ivtv_text, root);
      if (ivtvText != null) {
        LinearLayout ivtvLayout = (LinearLayout) root;
        return new IvtvItemBinding(ivtvLayout, ivtvImage, ivtvText, ivtvLayout);
      }
    }
    ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    return null;
  }
}
