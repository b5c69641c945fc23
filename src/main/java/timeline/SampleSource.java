package timeline;

import java.io.IOException;

/**
 * Times named with Us are in microseconds. readChunk throws IOException on read
 * failures, which callers must handle.
 */
public interface SampleSource {

  void seekTo(long positionUs);

  boolean readChunk(
      androidx.media3.extractor.ExtractorInput input,
      long untilPosition)
      throws IOException;

  void selectTrack(int track, long timeUs);

}
