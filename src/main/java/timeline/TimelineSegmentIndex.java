package timeline;

public final class TimelineSegmentIndex implements extractor.SeekMap {

  public final SegmentHeader header;
  public final int trackId;
  public final long startTimeUs;
  public final long segmentCount;
  public final long endTimeUs;

  public TimelineSegmentIndex(SegmentHeader header, int trackId, long startTimeUs, long periodEndUs) {
    this.header = header;
    this.trackId = trackId;
    this.startTimeUs = startTimeUs;
    // Integer division drops a trailing partial segment: a 10,000,000 us span with duration
    // 3,000,000 gives 3 segments.
    this.segmentCount = ((periodEndUs - startTimeUs) / header.duration);
    // The end is the start of the index just past the last counted segment.
    this.endTimeUs = getSegmentStartUs(segmentCount);
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final extractor.MapEntryFormatter getSeekPoints(long timeUs) {
    // This inverts getSegmentStartUs and clamps to existing segments, and trackId must be nonzero.
    // With trackId 2 and startNumber 1, a time of 7,000,000 maps to segment 3, which starts at
    // 6,000,000.
    long targetSegment = Preconditions2.SliderUpdater.clamp((timeUs * header.startNumber) / (trackId * 1000000L), 0, segmentCount - 1);
    long seekTimeUs = targetSegment * header.duration + startTimeUs;
    long segmentStartUs = getSegmentStartUs(targetSegment);
    extractor.LayerPool seekPoint =
        new extractor.LayerPool(segmentStartUs, seekTimeUs);
    // A second point is added only when the time lies past the segment start and a later segment
    // exists.
    if (segmentStartUs < timeUs && targetSegment != segmentCount - 1) {
      long nextSegment = targetSegment + 1;
      long nextTimeUs = nextSegment * header.duration + startTimeUs;
      extractor.LayerPool nextSeekPoint =
          new extractor.LayerPool(getSegmentStartUs(nextSegment), nextTimeUs);
      return new extractor.MapEntryFormatter(seekPoint, nextSeekPoint);
    } else {
      return new extractor.MapEntryFormatter(seekPoint);
    }
  }

  @Override
  public final long getDurationUs() {
    return endTimeUs;
  }

  // Scales segmentIndex * trackId by 1000000 / startNumber, rounding down.
  public final long getSegmentStartUs(long segmentIndex) {
    return Preconditions2.SliderUpdater.scale(segmentIndex * trackId, 1000000L,
        header.startNumber, java.math.RoundingMode.FLOOR);
  }

}
