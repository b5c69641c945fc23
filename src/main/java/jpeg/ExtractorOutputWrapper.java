package jpeg;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

/** A {@link ExtractorOutput} that wraps the {@link SeekMap} with an offset. */
public final class ExtractorOutputWrapper implements ExtractorOutput {

    public final long offset;
    public final ExtractorOutput output;

    public ExtractorOutputWrapper(long offset, ExtractorOutput output) {
        this.offset = offset;
        this.output = output;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        // Wrap the SeekMap together with this output.
        OffsetSeekMap wrappedSeekMap = new OffsetSeekMap(this, seekMap, seekMap);
        // Downstream only ever sees the wrapped seek map, never the original one.
        output.seekMap(wrappedSeekMap);
    }

    @Override
    public void endTracks() {
        output.endTracks();
    }

    /**
     * Tracks and endTracks pass through unchanged; only the seek map is wrapped.
     */
    @Override
    public TrackOutput track(int id, int type) {
        return output.track(id, type);
    }
}
