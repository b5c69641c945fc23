/*
 * Recognizes a HEIF file by peeking at its first twelve bytes, and passes init, read and seek
 * straight to a single-sample extractor, so the whole file becomes one sample typed image/heif.
 */
package app.heif;

import java.io.IOException;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.SingleSampleExtractor;

/**
 * Extractor for HEIF images. Reading is delegated to an extractor for "image/heif".
 */
public final class HeifExtractor implements Extractor {

  /**
   * Four-byte buffer reused for each big-endian word peeked in sniff; it is reset before each use
   * so reading starts at offset zero.
   */
  public final ParsableByteArray scratch;
  public final SingleSampleExtractor delegate;

  public HeifExtractor() {
    scratch = new ParsableByteArray(4);
    delegate = new SingleSampleExtractor(-1, -1, "image/heif");
  }

  @Override
  public boolean sniff(ExtractorInput input)
      throws IOException {
    ExtractorInput randomAccessInput = input;
    // Skips the box size, then expects the "ftyp" box type followed by the "heic" brand.
    randomAccessInput.advancePeekPosition(4, false);
    scratch.reset(4);
    randomAccessInput.peekFully(scratch.getData(), 0, 4, false);
    long magic = scratch.readUnsignedInt();
    // Each peek advances the peek position, so this word is bytes 4 to 7 and the next is bytes 8
    // to 11; input too short throws rather than returning false.
    if (magic != 1718909296L) {
      return false;
    }
    scratch.reset(4);
    randomAccessInput.peekFully(scratch.getData(), 0, 4, false);
    magic = scratch.readUnsignedInt();
    return magic == 1751476579L;
  }

  @Override
  public void init(ExtractorOutput output) {
    delegate.init(output);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder positionHolder)
      throws IOException {
    return delegate.read(input, positionHolder);
  }

  @Override
  public void seek(long position, long timeUs) {
    delegate.seek(position, timeUs);
  }

  @Override
  public void release() {}
}
