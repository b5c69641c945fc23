/*
 * Wraps an already-built drawer view and checks that its single required child exists before
 * exposing that child and the root as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import util.Errors;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class DrawerBinding implements ViewBinding {
  public final ScrollView rootView;

  public final LinearLayout llDrawer;

  private DrawerBinding(ScrollView rootView, LinearLayout llDrawer) {
    this.rootView = rootView;
    this.llDrawer = llDrawer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the inflate methods, bind takes a view the caller has already created. The view must be
   * a ScrollView or the cast in the return throws. A missing llDrawer is reported by name through
   * Errors.fail, and null is returned if that call returns.
   */
  public static DrawerBinding bind(View rootView) {
    int id;
    missingId: {
      LinearLayout llDrawer =
          (LinearLayout) ViewBindings.findChildViewById(R.id.llDrawer, rootView);
      if (llDrawer == null) {
        id = R.id.llDrawer;
        break missingId;
      }

      return new DrawerBinding((ScrollView) rootView, llDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
