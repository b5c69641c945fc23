package app.heif;

import java.io.InterruptedIOException;

import parsing.IoException;

import currentSortId.SeekMapException;
import currentSortId.DataException;
import currentSortId.SeekException;
import currentSortId.EndOfInputException;
import currentSortId.CorruptDataException;

import Preconditions2.ByteReader;

import extractor.ExtractorInput;
import extractor.RandomAccessInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.Extractor;
import extractor.AvifTrack;

/**
 * Extractor for HEIF images. Reading is delegated to an extractor for "image/heif".
 */
public final class HeifExtractor implements Extractor {

  /**
   * Holds exactly one 32-bit value. It is reset before each peek so the next read starts at offset
   * 0 of the new bytes.
   */
  public final ByteReader scratch;
  public final AvifTrack delegate;

  public HeifExtractor() {
    scratch = new ByteReader(4);
    // Initialisation, reading and seeking all go to this delegate. This class itself only adds
    // sniff.
    delegate = new AvifTrack(-1, -1, "image/heif");
  }

  @Override
  public boolean sniff(ExtractorInput input)
      throws InterruptedIOException, IoException.ParserException,
          SeekMapException.OutOfRangeException, DataException,
          SeekException.InvalidFormatException, EndOfInputException.TruncatedException,
          CorruptDataException.UnsupportedFormatException,
          currentSortId.BaseFragment2.UnsupportedException {
    // Throws ClassCastException for any input that is not a RandomAccessInput.
    RandomAccessInput randomAccessInput = (RandomAccessInput) input;
    // Skips the box size, then expects the "ftyp" box type followed by the "heic" brand.
    randomAccessInput.advancePeekPosition(4, false);
    scratch.reset(4);
    randomAccessInput.peekFully(scratch.data, 0, 4, false);
    long magic = scratch.readUnsignedInt();
    // Returns before peeking the brand, so a wrong box type needs only eight bytes.
    if (magic != 1718909296L) {
      return false;
    }
    scratch.reset(4);
    // Peeks the four bytes that follow the box type peeked above.
    randomAccessInput.peekFully(scratch.data, 0, 4, false);
    magic = scratch.readUnsignedInt();
    // readUnsignedInt yields a long, so the unsigned value is compared with a long constant and
    // never goes negative.
    return magic == 1751476579L;
  }

  @Override
  public void init(ExtractorOutput output) {
    delegate.init(output);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder positionHolder)
      throws InterruptedIOException, IoException.ParserException,
          SeekMapException.OutOfRangeException, DataException,
          SeekException.InvalidFormatException, EndOfInputException.TruncatedException,
          CorruptDataException.UnsupportedFormatException,
          currentSortId.BaseFragment2.UnsupportedException {
    return delegate.read(input, positionHolder);
  }

  @Override
  public void seek(long position, long timeUs) {
    delegate.seek(position, timeUs);
  }

  @Override
  public void release() {}
}
