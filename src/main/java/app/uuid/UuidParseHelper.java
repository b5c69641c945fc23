/*
 * Reports a parse failure by throwing IllegalArgumentException naming the expected text, the index
 * and the actual character.
 */
package app.uuid;

public class UuidParseHelper extends UuidHexEncoder {
    public static final void throwUnexpectedChar(int index, String input, String expected) {
        throw new IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + input.charAt(index) + "'");
    }
}
