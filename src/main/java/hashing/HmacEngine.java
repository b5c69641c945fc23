/*
 * Wraps a JCA Mac for a named algorithm, together with a byte buffer that callers fill and then
 * flush into the MAC. setKey must run before feedBuffer, because Mac.update on an uninitialised
 * Mac throws IllegalStateException. Checked algorithm and key exceptions are handed to
 * MultiComponent.rethrowUnchecked.
 */
package hashing;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.common.MultiComponent;

public class HmacEngine implements Hasher {

    public final String algorithm;
    public final Mac mac;
    public final int macLength;
    public final ByteArrayOutputStream buffer;

    public HmacEngine(String algorithm) {
        this.algorithm = algorithm;
        // This is the initial buffer capacity in bytes. ByteArrayOutputStream grows past it as
        // needed.
        int i = 4096;
        buffer = new ByteArrayOutputStream (i);
        try {
            mac = Mac.getInstance(algorithm);
            macLength = mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            MultiComponent.rethrowUnchecked(e);
            // Lets the compiler treat this path as ending, so the final fields count as definitely
            // assigned.
            throw null;
        }
    }

    public final void setKey(byte[] key) {
        try {
            mac.init(new SecretKeySpec(key, algorithm));
        } catch (InvalidKeyException e) {
            MultiComponent.rethrowUnchecked(e);
        }
    }

    /**
     * Feeds the buffered bytes, except the last {@code limit} ones, into the MAC
     * in blocks of 16 bytes, then clears the buffer.
     */
    public final void feedBuffer(int limit) {
        final byte array[] = buffer.toByteArray();
        // Example: with 40 buffered bytes and limit 8, n is 32 and two 16-byte updates run. With
        // 37 bytes and limit 0, the updates are 16, 16 and 5 bytes.
        final int n = array.length - limit;
        int n2 = 0;
        while (n2 < n) {
            final int n3 = n2 + 16;
            mac.update(array, n2, (n3 <= n) ? 16 : (n - n2));

            n2 = n3;
        }
        // The held-back trailing bytes are cleared along with the rest.
        buffer.reset();
    }
}
