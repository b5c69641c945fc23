package app.player;

import app.player2.SourceException;

import input.BufferStore;
import input.ByteSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.net.HttpErrors;
import app.error.ChannelException;
import app.error.CodecException;
import app.error.DecodeException;
import app.error.FormatErrors;
import app.error.ProtocolErrors;
import app.error.StreamException;

public interface AbstractShape {
    void setProgress(long progress);

    /**
     * Implementations read a length from the source; callers must handle or declare every checked
     * exception listed here.
     */
    long readLength(ByteSource source) throws SourceException, EOFException, InterruptedIOException, HttpErrors.HttpException, FormatErrors.FormatException, StreamException.Closed, ProtocolErrors.ProtocolException, ChannelException, DecodeException.Failure, CodecException.Failure;

    BufferStore getBuffer();
}
