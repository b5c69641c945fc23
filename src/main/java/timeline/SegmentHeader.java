/*
 * Immutable set of per-track segment parameters that TimelineSegmentIndex reads, keeping the
 * initData array reference as passed.
 */
package timeline;

public final class SegmentHeader {

  public final int timescale;
  public final int trackId;
  public final int startNumber;
  /**
   * TimelineSegmentIndex divides by this to count segments, so it must be nonzero.
   */
  public final int duration;
  public final int bitrate;
  public final byte[] initData;

  // The fourth argument is accepted but not stored.
  public SegmentHeader(int timescale, int trackId, int startNumber, int ignored, int duration,
      int bitrate,
      byte[] initData) {
    this.timescale = timescale;
    this.trackId = trackId;
    this.startNumber = startNumber;
    this.duration = duration;
    this.bitrate = bitrate;
    this.initData = initData;
  }

}
