/*
 * Implements each output callback by throwing UnsupportedOperationException at once, so an
 * instance fits where an ExtractorOutput is required but must never be called.
 */
package input;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

// Placeholder whose operations are all unsupported.
public class UnsupportedInput implements ExtractorOutput {

    @Override
    public final void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void endTracks() {
        throw new UnsupportedOperationException();
    }

    /**
     * The index and capacity arguments are ignored; no TrackOutput is ever returned.
     */
    @Override
    public final TrackOutput track(int index, int capacity) {
        throw new UnsupportedOperationException();
    }
}
