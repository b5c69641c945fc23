/*
 * Recognises an AVIF still image by peeking its leading ftyp box and major brand. It then hands
 * the input to a SingleSampleExtractor, which emits the data as one image/avif sample. sniff only
 * peeks and never consumes input. init, seek and read all forward to the same track.
 */
package app.avif;

import java.io.IOException;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.SingleSampleExtractor;

public final class AvifExtractor implements Extractor {
  public final ParsableByteArray reader;
  public final SingleSampleExtractor track;

  public AvifExtractor() {
    reader = new ParsableByteArray(4);
    track = new SingleSampleExtractor(-1, -1, "image/avif");
  }

  @Override
  public void init(final ExtractorOutput output) {
    track.init(output);
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    final ExtractorInput randomAccessInput = input;
    // Skips the 4-byte box size, so the next peek lands on the box type.
    randomAccessInput.advancePeekPosition(4, false);
    // Rewinds the shared 4-byte buffer before each peek, so readUnsignedInt decodes these bytes
    // big-endian from offset 0 instead of running past the limit.
    reader.reset(4);
    randomAccessInput.peekFully(reader.getData(), 0, 4, false);
    // box type 'ftyp'
    if (reader.readUnsignedInt() == 1718909296L) {
      // The peek position has already moved past the type, so this peek reads the following 4
      // bytes, the major brand.
      reader.reset(4);
      randomAccessInput.peekFully(reader.getData(), 0, 4, false);
      // major brand 'avif'
      return reader.readUnsignedInt() == 1635150182L;
    }
    return false;
  }

  @Override
  public void seek(final long position, final long timeUs) {
    track.seek(position, timeUs);
  }

  @Override
  public int read(ExtractorInput input, final PositionHolder positionHolder)
      throws IOException {
    return track.read(input, positionHolder);
  }

  @Override
  public void release() {
  }
}
