package com.dralatro.maker.publik.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import gif.AnimationEndListener;

import request.ImageRequestOptionsBuilder;

import signature.ThemeOptions;

import loader.ImageRequest;
import loader.ImageRequestBuilder;

import transform.UnitValue;

/**
 * Static helpers that load images into an ImageView through Glide, starting each request from the
 * view's own context.
 */
public class GlideUtils {

    /**
     * Shared defaults: progress animation while loading, default cover on failure.
     */
    private static final ImageRequestOptionsBuilder options = (ImageRequestOptionsBuilder) ((ImageRequestOptionsBuilder) new ImageRequestOptionsBuilder()
            .error(R.drawable.default_cover)).placeholder(R.drawable.progress_animation);

    /**
     * Loads a drawable resource id, with the theme and signature both taken from the request's
     * context.
     */
    public static void setCover(ImageView imageView, int path, int radius) {
        ImageRequestOptionsBuilder mOptions = new ImageRequestOptionsBuilder();
        ImageRequest request = Glide.with(imageView.getContext())
                .as(Drawable.class);
        Context context = request.context;
        // resource requests are bound to the context's theme
        ((ImageRequest) ((ImageRequest) request.load(path)
                .theme(context.getTheme()))
                .signature(ThemeOptions.obtain(context)))
                .apply(mOptions)
                .into(imageView);
    }

    public static void setCoverGif(ImageView imageView, int path, int radius) {
        ImageRequestOptionsBuilder mOptions;
        // Only a positive radius adds the UnitValue option; zero or negative keeps plain options.
        if (radius > 0) {

            UnitValue unitValue = new UnitValue(radius);

            mOptions = (ImageRequestOptionsBuilder) new ImageRequestOptionsBuilder().set(unitValue, true);

        } else {
            mOptions = new ImageRequestOptionsBuilder();
        }

        // The GIF decode option is applied first, and mOptions is merged on top of it later.
        ImageRequest request = Glide.with(imageView.getContext())
                .as(AnimationEndListener.class)
                .apply(ImageRequestBuilder.DECODE_TYPE_GIF);
        Context context = request.context;
        // resource requests are bound to the context's theme
        ((ImageRequest) ((ImageRequest) request.load(path)
                .theme(context.getTheme()))
                .signature(ThemeOptions.obtain(context)))
                .apply(mOptions)
                .into(imageView);
    }

    public static void setGlideCover(ImageView imageView, String path) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }

    public static void setCover(ImageView imageView, String path,
                                boolean placeholder, int coverWidth, int coverHeight, int radius) {
        setCover(imageView, path, placeholder, coverWidth, coverHeight, radius, R.drawable.progress_animation);
    }

    /**
     * With placeholder false, neither a loading nor an error drawable is set. Otherwise a non-zero
     * id serves as both, and 0 means progress animation while loading and default cover on error.
     */
    public static void setCover(ImageView imageView, String path,
                                boolean placeholder, int coverWidth, int coverHeight, int radius,
                                int placeHolderid) {
        ImageRequestOptionsBuilder options = new ImageRequestOptionsBuilder();
        if (placeholder) {
            if (placeHolderid != 0) {
                options.placeholder(placeHolderid).error(placeHolderid);
            } else {
                options.placeholder(R.drawable.progress_animation).error(R.drawable.default_cover);
            }
        }
        Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }


    public static void setCover(ImageView imageView, int id) {
        setCover(imageView, id, 1);
    }

    /**
     * Example: this passes true, 150, 150, 1 with progress_animation as the id, so that drawable
     * shows both while loading and on error.
     */
    public static void setCover(ImageView imageView, String path) {
        setCover(imageView, path, true, 150, 150, 1);
    }

    /**
     * Only a loading placeholder is set here, with no error drawable.
     */
    public static void setCover(ImageView imageView, String path, int coverWidth) {
        ImageRequestOptionsBuilder options = new ImageRequestOptionsBuilder();
        ((ImageRequest) Glide.with(imageView.getContext())
                .load(path)
                .apply(options)
                .placeholder(R.drawable.progress_animation))
                .into(imageView);
    }

    public static void setCover(ImageView imageView, Uri path) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }


}
