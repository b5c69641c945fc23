/*
 * Inflates the sticker fragment layout, whose FrameLayout root contains two included sub-layouts,
 * and wraps each include in its own nested binding. Both includes are required. If one is missing,
 * its resource name is reported and inflate returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import binder.ViewFinder;
import checks.Checks;

public final class FragmentStickerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IncludeAddLayoutBinding addLayout;

  @NonNull
  public final IncludeMenuLayoutBinding menuLayout;

  private FragmentStickerLayoutBinding(@NonNull FrameLayout rootView, @NonNull IncludeAddLayoutBinding addLayout,
      @NonNull IncludeMenuLayoutBinding menuLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.menuLayout = menuLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentStickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_sticker_layout, parent, false);
    int id;
    missingId: {
      id = R.id.incAddLayout;
      // The include is found by the id set on its include tag, and the found view is then handed
      // to the nested binding's bind.
      View incAddLayout = ViewFinder.findChildViewById(id, rootView);
      if (incAddLayout == null) {
        break missingId;
      }
      IncludeAddLayoutBinding addLayout = IncludeAddLayoutBinding.bind(incAddLayout);

      id = R.id.incMenuLayout;
      View incMenuLayout = ViewFinder.findChildViewById(id, rootView);
      if (incMenuLayout == null) {
        break missingId;
      }
      IncludeMenuLayoutBinding menuLayout = IncludeMenuLayoutBinding.bind(incMenuLayout);

      // The cast requires the layout's top element to be a FrameLayout.
      return new FragmentStickerLayoutBinding((FrameLayout) rootView, addLayout, menuLayout);
    }
    // id still holds whichever include id was not found when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    Checks.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
