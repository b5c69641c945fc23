/*
 * Decodes an InputStream into an AndroidSVG document for Glide. handles claims every stream. The
 * root is resized to the requested target width and height unless Glide passes Integer.MIN_VALUE,
 * its Target.SIZE_ORIGINAL marker. Parse failures surface as IOException, so Glide reports them as
 * a failed load.
 */
package app.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public final boolean handles(InputStream stream, Options decodeOptions) {
        // Returning true means this decoder is tried for any stream; input that is not SVG then
        // fails in decode.
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream stream, int targetWidth, int targetHeight, Options decodeOptions) throws IOException {
        try {
            SVG svgDocument = SVG.getFromInputStream(stream);
            // Integer.MIN_VALUE leaves the document's own size untouched
            if (targetWidth != Integer.MIN_VALUE) {
                // For example, targetWidth 200 gives a root width of 200f; an empty document throws
                // IllegalArgumentException.
                svgDocument.setDocumentWidth((float) targetWidth);
            }
            // The height follows the same rule as the width, applied to the root height.
            if (targetHeight != Integer.MIN_VALUE) {
                svgDocument.setDocumentHeight((float) targetHeight);
            }

            return new SimpleResource<>(svgDocument);
        } catch (SVGParseException parseException) {
            // Wrapping keeps the SVGParseException as the cause, so the parse details still reach
            // logs.
            throw new IOException("Cannot load SVG from stream", parseException);
        }
    }
}
