/*
 * Static helpers that load an image into an ImageView with Glide from a drawable resource id, a
 * String or a Uri, always on the view's own context. Resource-id loads apply the context theme, a
 * resource signature and rounded corners chosen by radius. String loads pick placeholder and error
 * drawables from a flag and an id, and shorter overloads delegate with fixed defaults.
 */
package com.dralatro.maker.publik.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class GlideUtils {

    private static final RequestOptions options = new RequestOptions()
            .error(R.drawable.default_cover).placeholder(R.drawable.progress_animation);

    /**
     * Loads a drawable resource id as a Drawable. A radius of 8 adds an 8-pixel RoundedCorners
     * transform, while 0 or less leaves the image unrounded.
     */
    public static void setCover(ImageView imageView, int path, int radius) {
        RequestOptions mOptions = radius > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                .as(Drawable.class);
        Context context = imageView.getContext();
        // resource requests are bound to the context's theme
        request.load(path)
                .theme(context.getTheme())
                .signature(AndroidResourceSignature.obtain(context))
                .apply(mOptions)
                .into(imageView);
    }

    /**
     * Follows the same flow as the resource-id Drawable overload, but asGif decodes the resource
     * as an animated GifDrawable.
     */
    public static void setCoverGif(ImageView imageView, int path, int radius) {
        RequestOptions mOptions;
        // Only a positive radius rounds the corners; zero or negative keeps plain options.
        if (radius > 0) {
            mOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        } else {
            mOptions = new RequestOptions();
        }

        RequestBuilder<GifDrawable> request = Glide.with(imageView.getContext())
                .asGif();
        Context context = imageView.getContext();
        // resource requests are bound to the context's theme
        request.load(path)
                .theme(context.getTheme())
                .signature(AndroidResourceSignature.obtain(context))
                .apply(mOptions)
                .into(imageView);
    }

    /**
     * Loads a String source with Glide's defaults, so no placeholder, error drawable or transform
     * is set.
     */
    public static void setGlideCover(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }

    /**
     * Passes progress_animation as the id, which is nonzero, so it becomes both the placeholder
     * and the error drawable.
     */
    public static void setCover(ImageView imageView, String path,
                                boolean placeholder, int coverWidth, int coverHeight, int radius) {
        setCover(imageView, path, placeholder, coverWidth, coverHeight, radius, R.drawable.progress_animation);
    }

    public static void setCover(ImageView imageView, String path,
                                boolean placeholder, int coverWidth, int coverHeight, int radius,
                                int placeHolderid) {
        RequestOptions options = new RequestOptions();
        // Without the flag, no placeholder or error drawable is set. A nonzero placeHolderid
        // serves as both, while 0 picks progress_animation for loading and default_cover for
        // errors.
        if (placeholder) {
            if (placeHolderid != 0) {
                options = options.placeholder(placeHolderid).error(placeHolderid);
            } else {
                options = options.placeholder(R.drawable.progress_animation).error(R.drawable.default_cover);
            }
        }
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }


    /**
     * Delegates with radius 1, which is positive, so the corners are rounded by one pixel.
     */
    public static void setCover(ImageView imageView, int id) {
        setCover(imageView, id, 1);
    }

    /**
     * Delegates with the placeholder flag true and the default id, so progress_animation shows
     * both while loading and on error.
     */
    public static void setCover(ImageView imageView, String path) {
        setCover(imageView, path, true, 150, 150, 1);
    }

    /**
     * Sets only a loading placeholder, so a failed load shows no error drawable.
     */
    public static void setCover(ImageView imageView, String path, int coverWidth) {
        RequestOptions options = new RequestOptions();
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .placeholder(R.drawable.progress_animation)
                .into(imageView);
    }

    public static void setCover(ImageView imageView, Uri path) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }


}
