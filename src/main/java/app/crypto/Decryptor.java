package app.crypto;

/**
 * Implementations change the target array in place rather than returning a copy.
 */
public interface Decryptor {

    /**
     * Decrypts {@code length} bytes of {@code target} starting at {@code offset}, in place.
     *
     * @return the number of bytes processed
     */
    int decrypt(int offset, int length, byte[] target);
}
