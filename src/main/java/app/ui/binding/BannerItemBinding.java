/*
 * Wraps a banner item view that has already been inflated elsewhere. It checks that the image
 * child and the rounded-corner container child exist, and exposes both as final fields alongside
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.RoundCornerLayout;
import bindings.RootBinding;
import bindings.ViewLookup;
import errors.Errors;

public final class BannerItemBinding implements RootBinding {

  public final RelativeLayout rootView;

  public final ImageView bannerImage;

  public final RoundCornerLayout roundCornerLayout;

  private BannerItemBinding(RelativeLayout rootView, ImageView bannerImage,
      RoundCornerLayout roundCornerLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.roundCornerLayout = roundCornerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Returns null after reporting the first required child view that is missing.
  public static BannerItemBinding bind(View rootView) {
    // Holds the ID being looked up at each step, so when a lookup comes back null and the block is
    // left, id still names the view that failed.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.mRCLayout;
      RoundCornerLayout roundCornerLayout = (RoundCornerLayout) ViewLookup.findChildViewById(id, rootView);
      if (roundCornerLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of reaching the missing-view report below.
      return new BannerItemBinding((RelativeLayout) rootView, bannerImage, roundCornerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
