package cipher;

/**
 * The key state of traditional PKWARE zip encryption (ZipCrypto): three keys mixed with each plain
 * byte through CRC-32, and the stream byte they give.
 */
public final class ZipCryptoEngine {
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
            }
            CRC_TABLE[n] = c;
        }
    }

    public final int[] keys = new int[3];

    public void updateKeys(byte plain) {
        keys[0] = crc32(keys[0], plain);
        keys[1] = (keys[1] + (keys[0] & 0xff)) * 134775813 + 1;
        keys[2] = crc32(keys[2], (byte) (keys[1] >>> 24));
    }

    /** The next byte of the key stream, to XOR with the data. */
    public byte decryptByte() {
        int temp = (keys[2] | 2) & 0xffff;
        return (byte) ((temp * (temp ^ 1)) >>> 8);
    }

    private static int crc32(int crc, byte b) {
        return (crc >>> 8) ^ CRC_TABLE[(crc ^ b) & 0xff];
    }
}
