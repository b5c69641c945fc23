/*
 * Presents a wrapped extractor input as if it began at a byte offset, by subtracting that offset
 * from its length, read position and peek position.
 */
package jpeg;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorInput;

import input.DelegatingInput;

public final class OffsetExtractorInput extends DelegatingInput {

    public final long offset;

    public OffsetExtractorInput(ExtractorInput input, long offset) {
        super(input);
        // The wrapped input must already be at or past the offset, so the shifted position starts
        // at zero or above.
        Assertions.checkArgument(input.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public long getLength() {
        return super.getLength() - offset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - offset;
    }

    @Override
    public long getPeekPosition() {
        return super.getPeekPosition() - offset;
    }
}
