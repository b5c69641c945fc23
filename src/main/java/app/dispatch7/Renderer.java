/*
 * Declares an interface for rendering from a format holder into a decoder buffer, plus reset and
 * position-to-frame lookup.
 */
package app.dispatch7;

import androidx.media3.decoder.DecoderInputBuffer;

public interface Renderer {
    boolean isReady();

    int render(androidx.media3.exoplayer.FormatHolder renderTarget, DecoderInputBuffer decoderInputBuffer, int flags);

    void reset();

    int frameAt(long positionUs);
}
