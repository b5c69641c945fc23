package app.uuid;

import app.text2.UuidHexTable;

public class UuidHexEncoder {
    // Writes the bytes of value from startByte up to endByte (big-endian) as two hex chars each, starting at offset.
    public static final void encodeLongHex(long value, byte[] dest, int offset, int startByte, int endByte) {
        // byteIndex counts down from the top byte: startByte 0, endByte 4 emits bytes 7 to 4
        // (shifts 56 to 32) as eight chars.
        for (int byteIndex = 7 - startByte; 8 - endByte <= byteIndex; byteIndex--) {
            int hexPair = UuidHexTable.TABLE[(int) ((value >> (byteIndex << 3)) & 255)];
            int next = offset + 1;
            dest[offset] = (byte) (hexPair >> 8);
            offset += 2;
            dest[next] = (byte) hexPair;
        }
    }
}
