/*
 * Builds the inner views of the ImageButton widget. inflate expands a layout under that widget,
 * adds it as a child, then finds the button and the image by ID, reporting the first missing one
 * through Errors.fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.ImageButton;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ImageButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatButton button;

  public final FrameLayout ivContainer;

  public final AppCompatImageView image;

  private ImageButtonBinding(FrameLayout rootView, AppCompatButton btn,
      FrameLayout ivContainer, AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.button = btn;
    this.ivContainer = ivContainer;
    this.image = ivImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageButtonBinding inflate(LayoutInflater inflater, ImageButton parent) {
    // Passing the parent gives the root layout params from it, while attachToRoot false makes
    // inflate return the layout root itself, which the next line then adds explicitly.
    View view = inflater.inflate(R.layout.layout_image_button, parent, false);
    // The view is attached before any lookup, so the ImageButton already holds it even if a
    // required child turns out to be missing.
    parent.addView(view);
    int id;
    missingId: {
      AppCompatButton btn = (AppCompatButton) ViewBindings.findChildViewById(R.id.btn, view);
      if (btn == null) {
        id = R.id.btn;
        break missingId;
      }

      // ivContainer is the inflated root cast a second time, so it and rootView are the same
      // FrameLayout.
      FrameLayout ivContainer = (FrameLayout) view;

      AppCompatImageView ivImage =
          (AppCompatImageView) ViewBindings.findChildViewById(R.id.ivImage, view);
      if (ivImage == null) {
        id = R.id.ivImage;
        break missingId;
      }

      // Reached only when both btn and ivImage were found. A root that is not a FrameLayout would
      // already have thrown at the earlier cast.
      return new ImageButtonBinding((FrameLayout) view, btn, ivContainer, ivImage);
    }
    String missingId = view.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
