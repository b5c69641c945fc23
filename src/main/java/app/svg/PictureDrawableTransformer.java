package app.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import app.resource.AnimationEndListener;

import app.svgdoc.SvgDocument;

import app.decode.DecodeOptions;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class PictureDrawableTransformer implements ResourceTranscoder {

    @Override
    public final Resource transcode(Resource resource, DecodeOptions decodeOptions) {
        SvgDocument documentResource = (SvgDocument) resource.get();
        Picture picture = documentResource.renderToPicture(null);
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        return new AnimationEndListener(pictureDrawable);
    }
}
