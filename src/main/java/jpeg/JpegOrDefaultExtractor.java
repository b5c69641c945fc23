package jpeg;

import app.media.core.ParserException;
import currentSortId.CorruptDataException;
import currentSortId.DataException;
import currentSortId.EndOfInputException;
import currentSortId.SeekMapException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import extractor.AvifTrack;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;

/**
 * An {@link Extractor} that delegates to an {@link AvifTrack} for "image/jpeg" when bit 0 of the
 * flags is set, and to an {@link AppConfig} otherwise.
 */
public final class JpegOrDefaultExtractor implements Extractor {

    /**
     * The delegate is chosen once in the constructor and never changes. Every Extractor call goes
     * to it unchanged.
     */
    public final Extractor delegate;

    /**
     * Flags 0 means bit 0 is clear, so the no-argument form uses AppConfig.
     */
    public JpegOrDefaultExtractor() {
        this(0);
    }

    public JpegOrDefaultExtractor(int flags) {
        // Only bit 0 of flags is read. For example, flags 3 selects AvifTrack and flags 2 selects
        // AppConfig.
        if ((flags & 1) != 0) {
            delegate = new AvifTrack(0xffd8, 2, "image/jpeg");
        } else {
            delegate = new AppConfig();
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        return delegate.read(input, positionHolder);
    }

    /**
     * sniff adds no checks of its own. Results and exceptions come straight from the delegate.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws ParserException, EOFException, InterruptedIOException, errors.IoException.SubException, SeekMapException.AnimationEndListener, DataException, currentSortId.SeekException.SubException, EndOfInputException.SubException, CorruptDataException.SubException, currentSortId.SubException.SubSubException {
        return delegate.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
