package app.message.util;

/**
 * A read-only run of bytes (the role of protobuf's ByteString): its size and the byte at an index,
 * which TextFormatEscaper reads.
 */
public interface ActivityHolder {
    int size();

    byte byteAt(int index);
}
