/*
 * Inflates the panel-item layout, checks that its image, selection image and text views exist, and
 * wraps the root, image and text in a binding. inflate never attaches the view, so the caller must
 * add getRoot() to a parent itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class PanelItemSubBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final AppCompatImageView imageView;

  @NonNull public final AppCompatTextView textView;

  private PanelItemSubBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView panelItemImage,
      @NonNull AppCompatImageView panelItemImageSelection,
      @NonNull AppCompatTextView panelItemText) {
    this.rootView = rootView;
    this.imageView = panelItemImage;
    this.textView = panelItemText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static PanelItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent only provides layout params here; this method has no option to attach, so the
    // inflated view is returned unattached.
    View rootView = inflater.inflate(R.layout.panel_item_sub, parent, false);
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException rather than the missing-view error.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.panelItemImage;
      AppCompatImageView panelItemImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (panelItemImage == null) {
        break missingId;
      }

      id = R.id.panelItemImageSelection;
      AppCompatImageView panelItemImageSelection =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (panelItemImageSelection == null) {
        break missingId;
      }

      // Lookups run in order, so if both the selection image and the text are absent, the
      // exception names panelItemImageSelection, the first one reached.
      id = R.id.panelItemText;
      AppCompatTextView panelItemText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (panelItemText == null) {
        break missingId;
      }

      return new PanelItemSubBinding(root, root, panelItemImage,
          panelItemImageSelection, panelItemText);
    }
    // A required child view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
