package app.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import app.target.ActionCallback;
import app.target.BaseImageItem;

import app.request.ResourceCallback;

import app.decode.ActionOptions;

import app.engine.DataSource;

public class ImageViewLayerTypeSetter implements ResourceCallback {

    @Override
    public final void onSuccess(Object resource, Object model, ActionCallback target, ActionOptions dataSource) {
        PictureDrawable drawable = (PictureDrawable) resource;
        ((ImageView) ((BaseImageItem) target).view).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onCancelled(DataSource source, ActionCallback target) {
        ((ImageView) ((BaseImageItem) target).view).setLayerType(ImageView.LAYER_TYPE_NONE, null);
    }
}
