/*
 * Holds an AES key, an IV and an AES/CBC/PKCS5Padding cipher built from two strings. The cipher is
 * left uninitialised, so callers must init it with the key and IV.
 */
package app.crypto.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public IvParameterSpec iv;
    public SecretKeySpec key;
    public Cipher cipher;

    public AesCipher(String str, String str2) {
        iv = new IvParameterSpec(str.getBytes());
        key = new SecretKeySpec(str2.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        } catch (Exception e) {
            // If getInstance fails, the failure is only printed and cipher stays null.
            e.printStackTrace(); }

    }

    public AesCipher() {}
}
