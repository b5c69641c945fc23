package mediacodec.util;

import java.nio.channels.WritableByteChannel;

/**
 * Every write method returns a ByteSink, so calls can be chained on one expression.
 */
public interface ByteSink extends SinkBase, WritableByteChannel {
    @Override // mediacodec.util.SinkBase
    void flush();

    ByteSink writeDecimalLong(long j);

    AbstractShape getBuffer();

    ByteSink writeHexLong(long j);

    long writeAll(UnitValue unitValue);

    ByteSink writeByteString(ActivityHolder activityHolder);

    ByteSink emitCompleteSegments();

    ByteSink writeRange(int i, int i2, byte[] bArr);

    ByteSink writeUtf8(String str);

    ByteSink write(byte[] bArr);

    ByteSink writeByte(int i);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);
}
