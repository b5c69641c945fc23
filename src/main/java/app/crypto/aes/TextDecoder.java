package app.crypto.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 cipher of the template files (file.cdr and the video templates' json): the files
 * hold the encrypted bytes as Base64 text. The key is the SHA-256 of the key text, the IV the first
 * 16 bytes of the IV text, zero-padded.
 */
public class TextDecoder {

    private SecretKeySpec key;
    private IvParameterSpec iv;

    public TextDecoder(String iv, String key) {
        try {
            this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            this.iv = new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The text as Base64 without line breaks, as the files store it. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The plain bytes of a file's Base64 text. */
    public byte[] decode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(Base64.decode(text.trim(), Base64.DEFAULT));
    }

    public byte[] decrypt(String text) throws Exception {
        return decode(text);
    }
}
