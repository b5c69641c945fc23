/*
 * Binds a media list item whose root is a PreviewFrameLayout, exposing its cover images, duration
 * and count labels, add and delete icons, type icon and card. bind resolves the nine child views
 * one after another through ViewFinder.find, and each check is nested so a null stops the chain.
 * Only a full set produces an instance. On the first missing view it reports that view's resource
 * name through Reporter.report and returns null. The root is stored twice, as root and as
 * previewFrameLayout, so both fields refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.core.base.lib.ui.PreviewFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import app.ui.binding.Reporter;
import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class MediaItemBinding2 implements ViewBinding {

    @NonNull public final AppCompatImageView bgCover;
    @NonNull public final RelativeLayout buttomLayout;
    @NonNull public final AppCompatImageView cover;
    @NonNull public final TextView itemDuration;
    @NonNull public final AppCompatImageView ivAddItem;
    @NonNull public final AppCompatImageView ivDelete;
    @NonNull public final AssetImageView ivItemType;
    @NonNull public final MaterialCardView materialCardView;
    @NonNull public final PreviewFrameLayout root;
    @NonNull public final PreviewFrameLayout previewFrameLayout;
    @NonNull public final TextView txtMediaCount;

    public static MediaItemBinding2 bind(@NonNull View view) {
        // i is updated before every lookup, so it always holds the view currently being searched.
        // If the first five lookups succeed and ivDelete is null, the chain stops with i =
        // R.id.ivDelete and the message reports that name; later IDs are never checked.
        int i = R.id.bgcover;
        AppCompatImageView bgCover = ViewFinder.find(R.id.bgcover, view);
        if (bgCover != null) {
            i = R.id.buttomLayout;
            RelativeLayout buttomLayout = ViewFinder.find(R.id.buttomLayout, view);
            if (buttomLayout != null) {
                i = R.id.cover;
                AppCompatImageView cover = ViewFinder.find(R.id.cover, view);
                if (cover != null) {
                    i = R.id.item_duration;
                    TextView itemDuration = ViewFinder.find(R.id.item_duration, view);
                    if (itemDuration != null) {
                        i = R.id.ivAddItem;
                        AppCompatImageView ivAddItem = ViewFinder.find(R.id.ivAddItem, view);
                        if (ivAddItem != null) {
                            i = R.id.ivDelete;
                            AppCompatImageView ivDelete = ViewFinder.find(R.id.ivDelete, view);
                            if (ivDelete != null) {
                                i = R.id.ivItemType;
                                AssetImageView ivItemType = ViewFinder.find(R.id.ivItemType, view);
                                if (ivItemType != null) {
                                    i = R.id.materialCardView;
                                    MaterialCardView materialCardView = ViewFinder.find(R.id.materialCardView, view);
                                    if (materialCardView != null) {
                                        // The root cast runs only after the first eight children
                                        // are found. A root of the wrong type therefore throws
                                        // ClassCastException only when those lookups succeed, and
                                        // a missing earlier child is reported before the cast is
                                        // reached.
                                        PreviewFrameLayout root = (PreviewFrameLayout) view;
                                        i = R.id.txtMediaCount;
                                        TextView txtMediaCount = ViewFinder.find(R.id.txtMediaCount, view);
                                        if (txtMediaCount != null) {
                                            // root is passed for both the root and
                                            // previewFrameLayout parameters, which is why the two
                                            // fields hold the same PreviewFrameLayout.
                                            return new MediaItemBinding2(root, bgCover, buttomLayout, cover,
                                                    itemDuration, ivAddItem, ivDelete, ivItemType, materialCardView,
                                                    root, txtMediaCount);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first required view that could not be found
        String resourceName = view.getResources().getResourceName(i);
        // getResourceName returns the fully qualified package:type/entry name and throws
        // Resources.NotFoundException if i is not a valid resource ID. The result is appended to
        // the fixed prefix before reporting.
        Reporter.report("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    /**
     * Arguments arrive in a different order from the field declarations. Each is assigned to the
     * field of the same name, and previewFrameLayout receives the same object as root.
     */
    private MediaItemBinding2(@NonNull PreviewFrameLayout root,
                              @NonNull AppCompatImageView bgCover,
                              @NonNull RelativeLayout buttomLayout,
                              @NonNull AppCompatImageView cover,
                              @NonNull TextView itemDuration,
                              @NonNull AppCompatImageView ivAddItem,
                              @NonNull AppCompatImageView ivDelete,
                              @NonNull AssetImageView ivItemType,
                              @NonNull MaterialCardView materialCardView,
                              @NonNull PreviewFrameLayout previewFrameLayout,
                              @NonNull TextView txtMediaCount) {
        this.root = root;
        this.bgCover = bgCover;
        this.buttomLayout = buttomLayout;
        this.cover = cover;
        this.itemDuration = itemDuration;
        this.ivAddItem = ivAddItem;
        this.ivDelete = ivDelete;
        this.ivItemType = ivItemType;
        this.materialCardView = materialCardView;
        this.previewFrameLayout = previewFrameLayout;
        this.txtMediaCount = txtMediaCount;
    }

    /**
     * Returns the PreviewFrameLayout given to bind, the same view that previewFrameLayout exposes.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
