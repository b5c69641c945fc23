/*
 * Binds a video list item whose root is a FrameLayout, requiring nine children found by id. Each
 * lookup runs only after the previous one succeeded, and id is set just before each, so the
 * failure message names the first view missing. The root and seven children are kept as final
 * fields; flMain and view_image must exist but are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import bindingsupport.BindingViews;
import androidx.viewbinding.ViewBinding;
import util.Errors;


public final class VideoItemBinding
        implements ViewBinding {
    public final AssetImageView aivMore;
    public final CheckBox checkbox;
    public final FrameLayout flMore;
    public final ImageView ivImage;
    public final FrameLayout rootView;
    public final TextView tvDate;
    public final TextView tvDuration;
    public final TextView tvName;

    /**
     * Parameters follow the lookup order in bind; the ConstraintLayout and MaterialCardView
     * arguments are accepted but not assigned to any field.
     */
    private VideoItemBinding(FrameLayout frameLayout, AssetImageView assetImageView, CheckBox checkBox, ConstraintLayout constraintLayout, FrameLayout frameLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, MaterialCardView materialCardView) {
        this.rootView = frameLayout;
        this.aivMore = assetImageView;
        this.checkbox = checkBox;
        this.flMore = frameLayout2;
        this.ivImage = imageView;
        this.tvDate = textView;
        this.tvDuration = textView2;
        this.tvName = textView3;
    }

    /**
     * The root is cast to FrameLayout only after all nine children are found, so a wrong root type
     * surfaces as ClassCastException at construction, after every id check has passed.
     */
    public static VideoItemBinding bind(View view) {
        int id = R.id.aivMore;
        AssetImageView assetImageView = (AssetImageView) BindingViews.findChildViewById(R.id.aivMore, view);
        if (assetImageView != null) {
            id = R.id.checkbox;
            CheckBox checkBox = (CheckBox) BindingViews.findChildViewById(R.id.checkbox, view);
            if (checkBox != null) {
                id = R.id.flMain;
                // flMain must be a ConstraintLayout in the layout, or this cast throws instead of
                // reaching the missing-view message.
                ConstraintLayout constraintLayout = (ConstraintLayout) BindingViews.findChildViewById(R.id.flMain, view);
                if (constraintLayout != null) {
                    id = R.id.flMore;
                    FrameLayout frameLayout = (FrameLayout) BindingViews.findChildViewById(R.id.flMore, view);
                    if (frameLayout != null) {
                        id = R.id.iv_image;
                        ImageView imageView = (ImageView) BindingViews.findChildViewById(R.id.iv_image, view);
                        if (imageView != null) {
                            id = R.id.tvDate;
                            TextView textView = (TextView) BindingViews.findChildViewById(R.id.tvDate, view);
                            if (textView != null) {
                                id = R.id.tvDuration;
                                TextView textView2 = (TextView) BindingViews.findChildViewById(R.id.tvDuration, view);
                                if (textView2 != null) {
                                    // Example: with every view up to tvDuration present and
                                    // tv_name missing, id is tv_name and view_image is never
                                    // looked up.
                                    id = R.id.tv_name;
                                    TextView textView3 = (TextView) BindingViews.findChildViewById(R.id.tv_name, view);
                                    if (textView3 != null) {
                                        id = R.id.view_image;
                                        MaterialCardView materialCardView = (MaterialCardView) BindingViews.findChildViewById(R.id.view_image, view);
                                        if (materialCardView != null) {
                                            return new VideoItemBinding((FrameLayout) view, assetImageView, checkBox, constraintLayout, frameLayout, imageView, textView, textView2, textView3, materialCardView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If Errors.fail returns rather than throwing, bind yields null, so callers that
        // dereference the result rely on the layout holding all nine ids.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
