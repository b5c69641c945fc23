/*
 * Wraps an inflated media-grid item: bind looks up nine children under the given root in a fixed
 * order and exposes the thumbnail, duration and index labels, delete and type icons, selection
 * mask and two frames as fields. buttomLayout and materialCardView must be found for binding to
 * succeed but are not kept. At the first child that is not found, the lookups stop and its ID is
 * reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import util.ErrorReporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class MediaItemBinding3 implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final AppCompatImageView thumbnail;

  @NonNull public final FrameLayout frameLayout3;

  @NonNull public final FrameLayout frameLayout5;

  @NonNull public final TextView tvDuration;

  @NonNull public final AppCompatImageView ivDelete;

  @NonNull public final AssetImageView ivType;

  @NonNull public final TextView tvIndex;

  @NonNull public final View selectedMaskView;

  private MediaItemBinding3(@NonNull FrameLayout rootView, @NonNull RelativeLayout buttomLayout,
      @NonNull AppCompatImageView cover, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout5, @NonNull TextView itemDuration,
      @NonNull AppCompatImageView ivDelete, @NonNull AssetImageView ivItemType,
      @NonNull MaterialCardView materialCardView, @NonNull TextView txtMediaCount,
      @NonNull View viewSelection) {
    this.rootView = rootView;
    this.thumbnail = cover;
    this.frameLayout3 = frameLayout3;
    this.frameLayout5 = frameLayout5;
    this.tvDuration = itemDuration;
    this.ivDelete = ivDelete;
    this.ivType = ivItemType;
    this.tvIndex = txtMediaCount;
    this.selectedMaskView = viewSelection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding3 bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a failed check leaves it naming that view; e.g. if
    // cover is found but frameLayout5 is not, id holds R.id.frameLayout5 when control falls
    // through to the report.
    int id = R.id.buttomLayout;
    RelativeLayout buttomLayout = (RelativeLayout) ViewFinder.findOptionalView(R.id.buttomLayout, rootView);
    if (buttomLayout != null) {
      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) ViewFinder.findOptionalView(R.id.cover, rootView);
      if (cover != null) {
        // frameLayout3 is not searched for: the root itself is cast to FrameLayout, so a root of
        // another type throws ClassCastException here instead of reaching the report.
        FrameLayout frameLayout3 = (FrameLayout) rootView;
        id = R.id.frameLayout5;
        FrameLayout frameLayout5 = (FrameLayout) ViewFinder.findOptionalView(R.id.frameLayout5, rootView);
        if (frameLayout5 != null) {
          id = R.id.item_duration;
          TextView itemDuration = (TextView) ViewFinder.findOptionalView(R.id.item_duration, rootView);
          if (itemDuration != null) {
            id = R.id.ivDelete;
            AppCompatImageView ivDelete = (AppCompatImageView) ViewFinder.findOptionalView(R.id.ivDelete, rootView);
            if (ivDelete != null) {
              id = R.id.ivItemType;
              AssetImageView ivItemType = (AssetImageView) ViewFinder.findOptionalView(R.id.ivItemType, rootView);
              if (ivItemType != null) {
                id = R.id.materialCardView;
                MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findOptionalView(R.id.materialCardView, rootView);
                if (materialCardView != null) {
                  id = R.id.txtMediaCount;
                  TextView txtMediaCount = (TextView) ViewFinder.findOptionalView(R.id.txtMediaCount, rootView);
                  if (txtMediaCount != null) {
                    id = R.id.viewSelection;
                    // Kept as a plain View, so any view type carrying this ID is accepted.
                    View viewSelection = ViewFinder.findOptionalView(R.id.viewSelection, rootView);
                    if (viewSelection != null) {
                      // frameLayout3 is passed twice, as the root and as the frameLayout3
                      // argument, so rootView and frameLayout3 refer to the same view.
                      return new MediaItemBinding3(frameLayout3, buttomLayout, cover,
                          frameLayout3, frameLayout5, itemDuration, ivDelete, ivItemType,
                          materialCardView, txtMediaCount, viewSelection);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed check in the nested chain; getResourceName turns the last assigned
    // id into a readable resource name for the message.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
