/*
 * Declares a byte output that is both an okio Sink and an NIO WritableByteChannel. Its write
 * methods return ByteSink, so writes can be chained.
 */
package mediacodec.util;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface ByteSink extends Sink, WritableByteChannel {
    /**
     * Redeclared without a throws clause, so callers holding a ByteSink need not catch IOException
     * on flush.
     */
    @Override // okio.Sink
    void flush();

    ByteSink writeDecimalLong(long j);

    Buffer getBuffer();

    ByteSink writeHexLong(long j);

    long writeAll(Source unitValue);

    ByteSink writeByteString(ByteString activityHolder);

    ByteSink emitCompleteSegments();

    ByteSink writeRange(int i, int i2, byte[] bArr);

    ByteSink writeUtf8(String str);

    ByteSink write(byte[] bArr);

    ByteSink writeByte(int i);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);
}
