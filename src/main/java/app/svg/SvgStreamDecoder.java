package app.svg;

import java.io.IOException;
import java.io.InputStream;

import app.resource.AnimationEndListener;

import app.svgdoc.SvgDocument;
import app.svgdoc.SvgParseException;

import app.decode.DecodeOptions;
import app.decode.StreamDecoder;

import com.bumptech.glide.load.engine.Resource;

public class SvgStreamDecoder implements StreamDecoder {

    /**
     * Accepts every stream. A stream that is not valid SVG fails later, in decode.
     */
    @Override
    public final boolean handles(Object objectStream, DecodeOptions decodeOptions) {
        InputStream stream = (InputStream) objectStream;
        return true;
    }

    @Override
    public final Resource decode(Object objectStream, int targetWidth, int targetHeight, DecodeOptions decodeOptions) throws IOException {
        InputStream stream = (InputStream) objectStream;
        try {
            SvgDocument svgDocument = SvgDocument.load(stream);
            // Integer.MIN_VALUE leaves the document's own size untouched
            if (targetWidth != Integer.MIN_VALUE) {
                SvgDocument.RootElement rootElement = svgDocument.rootElement;
                if (rootElement == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                // For example, targetWidth 200 gives a root width of 200f.
                rootElement.width = new SvgDocument.Length((float) targetWidth);
            }
            if (targetHeight != Integer.MIN_VALUE) {
                SvgDocument.RootElement rootElement = svgDocument.rootElement;
                if (rootElement == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                rootElement.height = new SvgDocument.Length((float) targetHeight);
            }

            return new AnimationEndListener(svgDocument);
        } catch (SvgParseException parseException) {
            throw new IOException("Cannot load SVG from stream", parseException);
        }
    }
}
