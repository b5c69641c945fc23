/*
 * Inflates one menu item row for a VEBMenuView, attaches it to that parent, then looks up the
 * row's icon and text and wraps them with the row root. A missing child is reported by resource
 * name and makes inflate return null. The row root must be a RelativeLayout, since it is cast
 * without a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import app.ui.binding.Reporter;

public final class MenuItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AssetImageView aivIcon;

  public final AppCompatTextView atvText;

  private MenuItemBinding(RelativeLayout rootView, AssetImageView aivIcon,
      AppCompatTextView atvText, RelativeLayout rldItemRoot) {
    this.rootView = rootView;
    this.aivIcon = aivIcon;
    this.atvText = atvText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MenuItemBinding inflate(LayoutInflater inflater, VEBMenuView parent) {
    // attachToRoot is false, so inflate returns the row itself rather than the parent, which the
    // lookups and the cast below rely on.
    View rootView = inflater.inflate(R.layout.layout_bebm, parent, false);
    // Inflate the layout and add it to the parent
    parent.addView(rootView);
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.aivIcon;
      AssetImageView aivIcon = (AssetImageView) ViewBindings.findChildViewById(id, rootView);
      if (aivIcon == null) {
        break missingId;
      }

      id = R.id.atvText;
      AppCompatTextView atvText = (AppCompatTextView) ViewBindings.findChildViewById(id, rootView);
      if (atvText == null) {
        break missingId;
      }

      RelativeLayout rldItemRoot = (RelativeLayout) rootView;

      return new MenuItemBinding(rldItemRoot, aivIcon, atvText, rldItemRoot);
    }
    // Reached only through a break. By then the row is already in the parent, because the add runs
    // before any lookup.
    String missingId = rootView.getResources().getResourceName(id);
    Reporter.reportMissingView("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
