/*
 * Sets the layer type of the ImageView behind a Glide PictureDrawable load. A successful load
 * switches it to software rendering, and a failed load clears the layer. Both callbacks assume the
 * target is an ImageViewTarget whose view is an ImageView. Both return false, so Glide still
 * applies its default handling.
 */
package app.svg;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

public class ImageViewLayerTypeSetter implements RequestListener<PictureDrawable> {

    @Override
    public final boolean onResourceReady(PictureDrawable drawable, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ((ImageView) ((ImageViewTarget<?>) target).getView()).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ((ImageView) ((ImageViewTarget<?>) target).getView()).setLayerType(ImageView.LAYER_TYPE_NONE, null);
        return false;
    }
}
