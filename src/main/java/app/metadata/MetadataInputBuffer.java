/*
 * Decoder input buffer for metadata, adding a public presentationTimeUs field for callers to set.
 */
package app.metadata;

import androidx.media3.decoder.DecoderInputBuffer;

public final class MetadataInputBuffer extends DecoderInputBuffer {

    public long presentationTimeUs;

    public MetadataInputBuffer() {
        super(1);
    }
}
