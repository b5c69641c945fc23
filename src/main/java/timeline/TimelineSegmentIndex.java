/*
 * Treats a time range as a run of equal segments for seeking. The constructor fixes the segment
 * count from the header duration, and getSeekPoints maps a requested time to one segment,
 * optionally paired with the next.
 */
package timeline;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class TimelineSegmentIndex implements SeekMap {

  public final SegmentHeader header;
  public final int trackId;
  public final long startTimeUs;
  public final long segmentCount;
  public final long endTimeUs;

  public TimelineSegmentIndex(SegmentHeader header, int trackId, long startTimeUs, long periodEndUs) {
    this.header = header;
    this.trackId = trackId;
    this.startTimeUs = startTimeUs;
    // Integer division drops a partial last segment: startTimeUs 0, periodEndUs 10500, duration
    // 1000 gives 10 segments. A zero duration throws ArithmeticException.
    this.segmentCount = ((periodEndUs - startTimeUs) / header.duration);
    this.endTimeUs = getSegmentStartUs(segmentCount);
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Clamping sends out-of-range times to the first or last segment.
    long targetSegment = Util.constrainValue((timeUs * header.startNumber) / (trackId * 1000000L), 0, segmentCount - 1);
    long seekTimeUs = targetSegment * header.duration + startTimeUs;
    long segmentStartUs = getSegmentStartUs(targetSegment);
    SeekPoint seekPoint =
        new SeekPoint(segmentStartUs, seekTimeUs);
    // A second point is returned only when the time lies past the chosen start and a later segment
    // exists.
    if (segmentStartUs < timeUs && targetSegment != segmentCount - 1) {
      long nextSegment = targetSegment + 1;
      long nextTimeUs = nextSegment * header.duration + startTimeUs;
      SeekPoint nextSeekPoint =
          new SeekPoint(getSegmentStartUs(nextSegment), nextTimeUs);
      return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
    } else {
      return new SeekMap.SeekPoints(seekPoint);
    }
  }

  @Override
  public final long getDurationUs() {
    return endTimeUs;
  }

  // Scales segmentIndex * trackId by 1000000 / startNumber, rounding down.
  public final long getSegmentStartUs(long segmentIndex) {
    return Util.scaleLargeValue(segmentIndex * trackId, 1000000L,
        header.startNumber, java.math.RoundingMode.FLOOR);
  }

}
