/*
 * Supplies a timestamp by reading the position field of a shared playback state on every call, and
 * passes the seek map to the base class.
 */
package app.dispatch7;

public class OffsetTimeSource extends timing.BaseTimeSource {
    public final PlaybackState clock;

    public OffsetTimeSource(PlaybackState playbackState, timing.SeekMap seekMap) {
        super(seekMap);
        this.clock = playbackState;
    }

    @Override
    public final long getTimestamp() {
        return this.clock.positionUs;
    }
}
