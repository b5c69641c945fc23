/*
 * Declares a cipher contract that turns a byte array into another one under an integer mode.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface KeyedCipher {
    byte[] transform(int mode, byte[] data) throws GeneralSecurityException;
}
