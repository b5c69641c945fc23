package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Binds an already inflated category item whose root must be a LinearLayout.
 */
public final class CategoryItemBinding
        implements ViewBinding {
    public final ImageView imgCategory;
    public final LinearLayout rootView;
    public final TextView txtCategory;

    private CategoryItemBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.imgCategory = imageView;
        this.txtCategory = textView;
    }

    public static CategoryItemBinding bind(View view) {
        int id = R.id.imgCategory;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCategory);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtCategory);
            if (textView != null) {
                return new CategoryItemBinding(linearLayout, imageView, linearLayout, textView);
            }
            // Set only after the text lookup fails, so a missing image still reports imgCategory.
            id = R.id.txtCategory;
        }
        // Reached when either child is absent. The root cast happens only once the image is found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
