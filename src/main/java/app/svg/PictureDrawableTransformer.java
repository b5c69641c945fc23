/*
 * Converts a decoded SVG resource into a PictureDrawable for Glide. It renders the SVG document to
 * an android Picture and wraps the resulting drawable in a SimpleResource.
 */
package app.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class PictureDrawableTransformer implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> resource, Options decodeOptions) {
        SVG documentResource = resource.get();
        // With no arguments, rendering uses the document's own size, so any width and height set
        // during decoding shape the picture.
        Picture picture = documentResource.renderToPicture();
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        return new SimpleResource<>(pictureDrawable);
    }
}
