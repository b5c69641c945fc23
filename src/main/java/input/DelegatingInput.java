/*
 * Wraps an ExtractorInput and passes each read, skip, peek and position call to it unchanged,
 * returning its result. Both the read position and the peek position live only in the delegate. Of
 * the methods declared here, only getLength, getPosition and getPeekPosition are not final, so a
 * subclass can change what length or offsets are reported but not how bytes are read or skipped.
 */
package input;

import java.io.IOException;

import java.io.InterruptedIOException;

import androidx.media3.extractor.ExtractorInput;

// Forwards every call to the wrapped source.
public class DelegatingInput implements ExtractorInput {

    /**
     * Public, so callers may also use the wrapped input directly; reads or peeks made that way
     * move the same positions this wrapper reports.
     */
    public final ExtractorInput delegate;

    /**
     * Stores the input with no check, so a null delegate only fails, with a NullPointerException,
     * on the first forwarded call.
     */
    public DelegatingInput(ExtractorInput delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void skipFully(int length) throws IOException {
        delegate.skipFully(length);
    }

    @Override
    public final boolean readFully(byte[] bytes, int offset, int length, boolean allowEndOfInput)
            throws IOException {
        return delegate.readFully(bytes, offset, length, allowEndOfInput);
    }

    /**
     * Left overridable, so a subclass may report a different length while every byte still comes
     * from the delegate.
     */
    @Override
    public long getLength() {
        return delegate.getLength();
    }

    @Override
    public long getPosition() {
        return delegate.getPosition();
    }

    @Override
    public final void advancePeekPosition(int length) throws IOException {
        delegate.advancePeekPosition(length);
    }

    @Override
    public final boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
        return delegate.skipFully(length, allowEndOfInput);
    }

    @Override
    public final int peek(byte[] bytes, int offset, int length) throws IOException {
        return delegate.peek(bytes, offset, length);
    }

    @Override
    public final boolean peekFully(byte[] bytes, int offset, int length, boolean allowEndOfInput)
            throws IOException {
        return delegate.peekFully(bytes, offset, length, allowEndOfInput);
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        return delegate.read(bytes, offset, length);
    }

    @Override
    public final void readFully(byte[] bytes, int offset, int length) throws IOException {
        delegate.readFully(bytes, offset, length);
    }

    @Override
    public final void peekFully(byte[] bytes, int off, int length) throws IOException {
        delegate.peekFully(bytes, off, length);
    }

    @Override
    public final void resetPeekPosition() {
        delegate.resetPeekPosition();
    }

    @Override
    public long getPeekPosition() {
        return delegate.getPeekPosition();
    }

    @Override
    public final int skip(int length) throws IOException {
        return delegate.skip(length);
    }

    @Override
    public final boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
        return delegate.advancePeekPosition(length, allowEndOfInput);
    }

    /**
     * The exception is passed on untouched, so whatever the delegate throws keeps its type E for
     * the caller.
     */
    @Override
    public final <E extends Throwable> void setRetryPosition(long position, E e) throws E {
        delegate.setRetryPosition(position, e);
    }
}
