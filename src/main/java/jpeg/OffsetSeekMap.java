/*
 * Forwards seek-map queries, but adds the owner's offset to the byte positions of both seek points
 * and leaves their times as they are. The offset is read on every call, so a later change to it
 * affects the next seek.
 */
package jpeg;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/** A {@link SeekMap} whose seek positions are moved by the offset of its {@link ExtractorOutputWrapper}. */
final class OffsetSeekMap extends ForwardingSeekMap {

    private final ExtractorOutputWrapper owner;
    private final SeekMap source;

    OffsetSeekMap(ExtractorOutputWrapper owner, SeekMap forwarded, SeekMap source) {
        super(forwarded);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Points come from source, which may differ from the map given to super.
        SeekMap.SeekPoints points = source.getSeekPoints(timeUs);
        return new SeekMap.SeekPoints(
                new SeekPoint(points.first.timeUs, points.first.position + owner.offset),
                new SeekPoint(points.second.timeUs, points.second.position + owner.offset));
    }
}
