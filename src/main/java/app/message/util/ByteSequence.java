package app.message.util;

/**
 * A read-only run of bytes (the role of protobuf's ByteString): its size and the byte at an index,
 * which TextFormatEscaper reads.
 */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
