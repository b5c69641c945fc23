/*
 * List adapter for the photo picker grid. It binds each PhotoTemplateInfoItem row to a thumbnail
 * loaded with Glide, using a separate decode path for SVG images. It also registers the row root
 * for clicks.
 */
package app.download6;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.callback.ViewUtils;

import app.ui.binding2.ThumbBinding;

import app.photo.PhotoTemplateInfoItem;

import app.search.adapter.AdapterBase;
import app.search.adapter.ItemViewHolder;

import app.svg.ImageViewLayerTypeSetter;

import com.bumptech.glide.Glide;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

public final class PhotoPickerAdapter extends AdapterBase {

    /**
     * Prefixed to every image path. The empty default leaves paths unchanged.
     */
    public String urlPrefix = "";

    public PhotoPickerAdapter() {
        super(R.layout.item_photo_picker, new ArrayList<>());
    }

    @Override
    public void convert(@Nullable ItemViewHolder helper, @Nullable Object item, int position) {

        PhotoTemplateInfoItem data = (PhotoTemplateInfoItem) item;
        // When the holder or item is null, nothing is bound and no click is registered.
        if (helper != null && data != null) {

            final ThumbBinding photoPickerBinding = ThumbBinding.bind(helper.itemView);
            AppCompatImageView imageView = photoPickerBinding.thumb;
            // An empty thumb falls back to the full path, so the row still shows an image.
            String path = data.getThumb().length() == 0 ? data.getPath() : data.getThumb();
            String ext = ViewUtils.getExtension(path);
            // The extension check ignores case, so "SVG" and "svg" both take the picture-drawable
            // route.
            if (ext.equalsIgnoreCase("svg")) {
                // SVG files are decoded as PictureDrawable, with a listener that adjusts the
                // view's layer type.
                Glide.with(imageView)
                        .as(PictureDrawable.class)
                        .load(urlPrefix + path)
                        .listener(new ImageViewLayerTypeSetter())
                        .into(imageView);
            } else {
                Glide.with(imageView)
                        .load(urlPrefix + path)
                        .into(imageView);
            }

            helper.bindClick(R.id.arlRoot);
        }
    }
}
