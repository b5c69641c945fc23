/*
 * Wraps an inflated item layout, exposing its root LinearLayout and four required child views as
 * final fields. The static inflate method is the only way to get an instance. It inflates the
 * layout, looks up each child by id and hands the views to the private constructor. getRoot then
 * returns the root for the caller to place in a container.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class ColorPickerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView colorPickerView;

  @NonNull
  public final ImageView selectRightImage;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final RelativeLayout colorLayout;

  private ColorPickerItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialCardView colorPickerView, @NonNull final ImageView selectRightImage,
      @NonNull final AppCompatImageView thumbImage, @NonNull final RelativeLayout colorLayout) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.selectRightImage = selectRightImage;
    this.thumbImage = thumbImage;
    this.colorLayout = colorLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater builds no LayoutParams for the root and
   * attaches it nowhere; the caller must add getRoot() to its own container.
   */
  public static ColorPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    final View rootView = inflater.inflate(R.layout.background_pattern_list, null, false);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below, with id still set to the id of that lookup.
    missingId: {
      id = R.id.color_picker_view;
      MaterialCardView colorPickerView = ViewBindings.findChildViewById(rootView, R.id.color_picker_view);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.imgSelectRight;
      ImageView selectRightImage = ViewBindings.findChildViewById(rootView, R.id.imgSelectRight);
      if (selectRightImage == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, R.id.ivThumb);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.layColor;
      RelativeLayout colorLayout = ViewBindings.findChildViewById(rootView, R.id.layColor);
      if (colorLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root that is not a LinearLayout could raise ClassCastException.
      return new ColorPickerItemBinding((LinearLayout) rootView, colorPickerView, selectRightImage,
          thumbImage, colorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
