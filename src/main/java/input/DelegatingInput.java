package input;

import java.io.InterruptedIOException;

import errors.StreamException;
import errors.CodecException;
import errors.ChannelException;
import errors.DecodeException;

// Forwards every call to the wrapped source.
public class DelegatingInput implements ByteSource {

    /**
     * The wrapper keeps no state of its own, so read and peek positions live only in the delegate;
     * calling the delegate directly moves this wrapper's positions too.
     */
    public final ByteSource delegate;

    /**
     * A null delegate is not rejected here; it surfaces as a NullPointerException on the first
     * forwarded call.
     */
    public DelegatingInput(ByteSource delegate) {
        this.delegate = delegate;
    }

    /**
     * Reading, peeking and skipping methods are final so subclasses cannot change how bytes are
     * consumed; only the three position getters stay overridable.
     */
    @Override
    public final void skipFully(int length) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        delegate.skipFully(length);
    }

    @Override
    public final boolean tryReadFully(byte[] bytes, int offset, int length, boolean allowEndOfInput)
            throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        return delegate.tryReadFully(bytes, offset, length, allowEndOfInput);
    }

    /**
     * Not final, so a subclass may report a length that differs from the delegate's while reads
     * still go straight through.
     */
    @Override
    public long getLength() {
        return delegate.getLength();
    }

    /**
     * Overridable like getLength; an override changes only what is reported, not where the
     * delegate actually reads.
     */
    @Override
    public long getPosition() {
        return delegate.getPosition();
    }

    @Override
    public final void advancePeekPosition(int length) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        delegate.advancePeekPosition(length);
    }

    @Override
    public final boolean trySkip(int length, boolean allowEndOfInput) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        return delegate.trySkip(length, allowEndOfInput);
    }

    @Override
    public final int peekBytes(int offset, int length, byte[] bytes) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        return delegate.peekBytes(offset, length, bytes);
    }

    @Override
    public final boolean tryPeekFully(byte[] bytes, int offset, int length, boolean allowEndOfInput)
            throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        return delegate.tryPeekFully(bytes, offset, length, allowEndOfInput);
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        return delegate.read(bytes, offset, length);
    }

    @Override
    public final void readFully(byte[] bytes, int offset, int length) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        delegate.readFully(bytes, offset, length);
    }

    /**
     * Arguments here are offset, length, array, unlike readFully's array-first order; they are
     * passed on in the same order.
     */
    @Override
    public final void peekFully(int off, int length, byte[] bytes) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        delegate.peekFully(off, length, bytes);
    }

    /**
     * Resets only the delegate's peek position, since nothing here needs clearing.
     */
    @Override
    public final void resetPeekPosition() {
        delegate.resetPeekPosition();
    }

    @Override
    public long getPeekPosition() {
        return delegate.getPeekPosition();
    }

    @Override
    public final int skipBytes(int length) throws InterruptedIOException,
            support.io.Failure,
            errors.ReadException.Failure,
            StreamException.Failure,
            errors.io.Failure,
            ChannelException,
            DecodeException.Detail,
            CodecException.Failure {
        return delegate.skipBytes(length);
    }
}
