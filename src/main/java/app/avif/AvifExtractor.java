package app.avif;

import java.io.InterruptedIOException;

import errors.IoException;

import currentSortId.BaseFragment2;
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

public final class AvifExtractor implements Extractor {
  public final ByteReader reader;
  public final AvifTrack track;

  public AvifExtractor() {
    // Four bytes, because each check below peeks exactly one 32-bit field into this buffer.
    reader = new ByteReader(4);
    track = new AvifTrack(-1, -1, "image/avif");
  }

  @Override
  public void init(final ExtractorOutput output) {
    track.init(output);
  }

  @Override
  public boolean sniff(ExtractorInput input) throws InterruptedIOException,
      IoException.ParserException, SeekMapException.ParseException, DataException,
      SeekException.Failure, EndOfInputException.Failure, CorruptDataException.Failure,
      BaseFragment2.MediaViewHolder {
    // This cast throws ClassCastException if the input does not implement RandomAccessInput.
    final RandomAccessInput randomAccessInput = (RandomAccessInput) input;
    // Steps over the 4-byte size field that opens the first box, so only its type and brand are
    // compared.
    randomAccessInput.advancePeekPosition(4, false);
    reader.skip(4);
    randomAccessInput.peekFully(reader.buffer, 0, 4, false);
    // box type 'ftyp'
    if (reader.readUnsignedInt() == 1718909296L) {
      reader.skip(4);
      // The major brand directly follows the box type, so this peek reads bytes 8 to 11.
      randomAccessInput.peekFully(reader.buffer, 0, 4, false);
      // major brand 'avif'
      return reader.readUnsignedInt() == 1635150182L;
    }
    // Any other first box type rejects the input without reading a brand.
    return false;
  }

  @Override
  public void seek(final long position, final long timeUs) {
    track.seek(position, timeUs);
  }

  @Override
  public int read(ExtractorInput input, final PositionHolder positionHolder)
      throws InterruptedIOException, IoException.ParserException,
      SeekMapException.ParseException, DataException, SeekException.Failure,
      EndOfInputException.Failure, CorruptDataException.Failure,
      BaseFragment2.MediaViewHolder {
    return track.read(input, positionHolder);
  }

  @Override
  public void release() {
  }
}
