/*
 * Decrypts data protected with the traditional ZIP password cipher, keeping the rolling key state
 * in a ZipCryptoEngine. The constructor mixes the password into the keys, then runs them through
 * the 12-byte encryption header. It rejects the password when the last decrypted header byte
 * matches neither check value. decrypt continues the same key stream, so calls must cover the data
 * in order.
 */
package app.crypto;

import callback.ZipPasswordEncoder;

import cipher.ZipCryptoEngine;

import jobs.JobException;

import mediacodec.util.SwitchAdapter;

public class ZipDecryptor implements Decryptor {

    /**
     * The constructor and every decrypt call advance this key state, and because it is public,
     * outside changes also alter the key stream.
     */
    public final ZipCryptoEngine keys = new ZipCryptoEngine();

    public ZipDecryptor(char[] password, long checkByte, long checkByte2, byte[] header, boolean encodingFlag) throws JobException {
        byte headerByte;
        // A null or empty password is rejected before any key work.
        if (password == null || password.length <= 0)
            throw new JobException("Wrong password!", JobException.ErrorCode.WRONG_PASSWORD);
        // initial key values
        keys.keys[0] = 305419896;
        keys.keys[1] = 591751049;
        keys.keys[2] = 878082192;
        byte passwordBytes[] = ZipPasswordEncoder.passwordToBytes(password, encodingFlag);
        int passwordLength = passwordBytes.length;
        // Each password byte is mixed into the keys in order.
        for (int index = 0; index < passwordLength; index++) {
            int passwordByte = passwordBytes[index];
            int unsignedByte = passwordByte & 0xff;
            keys.updateKeys((byte) unsignedByte);
        }

        headerByte = header[0];
        for (int headerIndex = 0; headerIndex < 12; headerIndex++) {
            if (headerIndex + 1 == 12) {
                int decrypted = (byte) (headerByte ^ keys.decryptByte());
                byte checkValue = (byte) decrypted;
                // Only the twelfth decrypted header byte is checked: for checkByte 0x12345678 it
                // must equal 0x12, or for checkByte2 0xABCD it must equal 0xAB.
                if (checkValue != (byte)(checkByte >> 24L) && checkValue != (byte)(checkByte2 >> 8L))
                    throw new JobException("Wrong password!", JobException.ErrorCode.WRONG_PASSWORD);
            }
            // Every header byte, including the checked one, feeds its decrypted value back into
            // the keys so the data starts from the correct state.
            keys.updateKeys((byte) (headerByte ^ keys.decryptByte()));
            if (headerIndex + 1 != 12)
                headerByte = header[headerIndex + 1];
        }

    }

    @Override
    public final int decrypt(int offset, int length, byte[] target) {
        if (offset >= 0 && length >= 0) {
            int position = offset;
            for(int end = offset + length; position < end; position++) {
                int value = target[position] & 0xff;
                // Each byte is XORed with the current key stream byte, and the plaintext result
                // updates the keys, so each output depends on all earlier bytes.
                value = (byte)(value ^ keys.decryptByte());
                value &= 0xff;
                keys.updateKeys((byte)value);
                target[position] = (byte)value;
            }

            return length;
        }
        // Only a negative offset or length reaches here; 0 is returned if the failure call
        // returns.
        SwitchAdapter.throwFailure("one of the input parameters were null in standard decrypt data");
        return 0;
    }
}
