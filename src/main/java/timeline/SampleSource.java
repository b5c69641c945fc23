package timeline;

/**
 * Times named with Us are in microseconds. readChunk can throw any of the listed exception types,
 * so callers must handle each one.
 */
public interface SampleSource {

  void seekTo(long positionUs);

  boolean readChunk(
      extractor.ExtractorInput input,
      long untilPosition)
      throws java.io.InterruptedIOException,
      io.IoException.BaseFragment2,
      currentSortId.SeekMapException.AnimationEndListener,
      currentSortId.DataException,
      currentSortId.SeekException.BaseFragment2,
      currentSortId.EndOfInputException.BaseFragment2,
      currentSortId.CorruptDataException.BaseFragment2,
      currentSortId.BaseFragment2.ParserException;

  void selectTrack(int track, long timeUs);

}
