package app.dispatch7;

import decoding.DecoderInputBuffer;

/**
 * Implementations define what render's int result and flags mean.
 */
public interface Renderer {
    boolean isReady();

    int render(dataPageAdapter.RenderTarget renderTarget, DecoderInputBuffer decoderInputBuffer, int flags);

    void reset();

    int frameAt(long positionUs);
}
