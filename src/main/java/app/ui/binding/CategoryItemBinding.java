/*
 * Wraps a category list item whose root is a LinearLayout, finding its image and text children
 * once in bind so callers reach them through final fields. The image is checked before the text,
 * and a failure reports the resource name of the first view not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import bindingsupport.BindingViews;
import androidx.viewbinding.ViewBinding;
import util.Errors;


public final class CategoryItemBinding
        implements ViewBinding {
    public final ImageView imgCategory;
    public final LinearLayout rootView;
    public final TextView txtCategory;

    /**
     * Only the root, image and text are kept; getRoot returns the same LinearLayout passed first
     * here.
     */
    private CategoryItemBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.imgCategory = imageView;
        this.txtCategory = textView;
    }

    public static CategoryItemBinding bind(View view) {
        int id = R.id.imgCategory;
        ImageView imageView = (ImageView) BindingViews.findChildViewById(R.id.imgCategory, view);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) BindingViews.findChildViewById(R.id.txtCategory, view);
            if (textView != null) {
                return new CategoryItemBinding(linearLayout, imageView, linearLayout, textView);
            }
            // Reached only when the image was found but the text was not, so the message names
            // txtCategory rather than imgCategory.
            id = R.id.txtCategory;
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
