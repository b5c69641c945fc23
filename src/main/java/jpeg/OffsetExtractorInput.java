package jpeg;

import extractor.BaseExtractorInput;
import extractor.ExtractorInput;

/**
 * Length and positions are reported relative to offset. For example, position 100 with offset 40
 * reads as 60.
 */
public final class OffsetExtractorInput extends BaseExtractorInput {

    public final long offset;

    public OffsetExtractorInput(ExtractorInput input, long offset) {
        super(input);
        // The input must already be at or past offset, so the reported position starts
        // non-negative.
        Preconditions2.Assertions.checkArgument(input.getPosition() >= offset);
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
