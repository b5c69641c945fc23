/*
 * Turns a URL or name into a 32-character lowercase hex MD5 digest used as a download file name.
 */
package app.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File names for downloaded resources: the MD5 of the resource's URL or name, in hex. */
public final class CacheKeyHelper {

    private CacheKeyHelper() {
    }

    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.valueOf makes a null key hash as the text "null".
            byte[] bytes = digest.digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte yields two hex digits, high nibble first; masking drops sign
                // extension, so byte -1 gives "ff".
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
