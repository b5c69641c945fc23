package jpeg;

import java.io.IOException;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.jpeg.JpegExtractor;

/**
 * An {@link Extractor} that delegates to an {@link SingleSampleExtractor} for "image/jpeg" when bit 0 of the
 * flags is set, and to an {@link JpegExtractor} (motion photos) otherwise.
 */
public final class JpegOrDefaultExtractor implements Extractor {

    /**
     * The delegate is chosen once in the constructor and never changes. Every Extractor call goes
     * to it unchanged.
     */
    public final Extractor delegate;

    /**
     * Flags 0 means bit 0 is clear, so the no-argument form uses JpegExtractor.
     */
    public JpegOrDefaultExtractor() {
        this(0);
    }

    public JpegOrDefaultExtractor(int flags) {
        // Only bit 0 of flags is read. For example, flags 3 selects SingleSampleExtractor and flags 2 selects
        // JpegExtractor.
        if ((flags & 1) != 0) {
            delegate = new SingleSampleExtractor(0xffd8, 2, "image/jpeg");
        } else {
            delegate = new JpegExtractor();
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
    public boolean sniff(ExtractorInput input) throws IOException {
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
