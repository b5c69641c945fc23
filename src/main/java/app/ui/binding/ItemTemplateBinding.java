/*
 * Inflates the item template layout and resolves its child views by ID, keeping the image view and
 * option button as public fields for callers. Every lookup must succeed for a binding to be built;
 * otherwise the first absent ID is reported through Failures and null is returned instead of a
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;
import bindingbase.BindingViews;
import androidx.viewbinding.ViewBinding;
import errors.Failures;

public final class ItemTemplateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final DHImageView imageView;

  public final AppCompatImageView optionButton;

  private ItemTemplateBinding(FrameLayout rootView, DHImageView imageView,
      AppCompatImageView optionButton, MaterialCardView materialCardView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.optionButton = optionButton;
  }

  /**
   * The parent only supplies layout parameters for the inflated root; with attachToRoot false the
   * caller must add the returned root to a parent itself.
   */
  public static ItemTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_template, parent, false);
    int id;
    // The id variable always holds the ID of the most recent lookup, so breaking out of this block
    // lets the report below name exactly the view that was absent.
    missingId: {
      id = R.id.imageView;
      DHImageView imageView = (DHImageView) BindingViews.findChild(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivOption;
      AppCompatImageView optionButton = (AppCompatImageView) BindingViews.findChild(id, rootView);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = (MaterialCardView) BindingViews.findChild(id, rootView);
      if (materialCardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemTemplateBinding((FrameLayout) rootView, imageView, optionButton,
          materialCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Failures.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
