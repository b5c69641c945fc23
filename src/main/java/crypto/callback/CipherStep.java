/*
 * A processing step from an input byte array into an output array.
 */
package crypto.callback;

import java.security.GeneralSecurityException;

public interface CipherStep {
   void process(byte[] in, byte[] out) throws GeneralSecurityException;
}
