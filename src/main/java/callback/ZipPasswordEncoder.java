package callback;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The bytes of an archive password: UTF-8 when the entry says its names are UTF-8, else one byte
 * per character.
 */
public final class ZipPasswordEncoder {
    private ZipPasswordEncoder() {
    }

    public static byte[] passwordToBytes(char[] password, boolean utf8) {
        if (utf8) {
            ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
            return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
        }
        byte[] bytes = new byte[password.length];
        for (int i = 0; i < password.length; i++) {
            bytes[i] = (byte) password[i];
        }
        return bytes;
    }
}
