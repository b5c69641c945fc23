/*
 * Inflates the panel item layout straight into a given EditorMenuItemView and collects typed
 * references to its image and text children. The static inflate method is the only way to build an
 * instance. It adds the layout's views to the parent and looks up each required child by ID. It
 * then either returns a binding whose root is the parent itself or throws when a child is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.poster.ui.screen.editor.view.EditorMenuItemView;

public final class PanelItemBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView panelItemImage;

  public final AppCompatTextView panelItemText;

  private PanelItemBinding(View rootView, AppCompatImageView panelItemImage,
      AppCompatImageView panelItemImageSelection,
      AppCompatTextView panelItemText) {
    this.rootView = rootView;
    this.panelItemImage = panelItemImage;
    this.panelItemText = panelItemText;
  }

  /**
   * The root is the parent menu item view passed to inflate, not a separately inflated view.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PanelItemBinding inflate(LayoutInflater inflater,
      EditorMenuItemView parent) {
    // Passing the parent as the root attaches the inflated views to it, which is why the lookups
    // below search parent instead of a returned view.
    inflater.inflate(R.layout.panel_item_main, parent);
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the ID of the first
    // missing child for the error message built after the block.
    missingId: {
      id = R.id.panelItemImage;
      AppCompatImageView panelItemImage = (AppCompatImageView) ViewBindings.findChildViewById(parent, id);
      if (panelItemImage == null) {
        break missingId;
      }

      id = R.id.panelItemImageSelection;
      AppCompatImageView panelItemImageSelection = (AppCompatImageView) ViewBindings.findChildViewById(parent, id);
      if (panelItemImageSelection == null) {
        break missingId;
      }

      id = R.id.panelItemText;
      AppCompatTextView panelItemText = (AppCompatTextView) ViewBindings.findChildViewById(parent, id);
      if (panelItemText == null) {
        break missingId;
      }

      return new PanelItemBinding(parent, panelItemImage, panelItemImageSelection, panelItemText);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
