/*
 * Turns a ByteSequence into printable text one byte at a time. Known control bytes, backslash and
 * both quote characters get a backslash escape. Other printable ASCII bytes are copied unchanged.
 * Every remaining byte becomes a three-digit octal escape.
 */
package app.message.util;

public final class TextFormatEscaper {
    private TextFormatEscaper() {}

    public static String escapeBytes(final ByteSequence input) {
        // The holder just wraps the input and hands back the same reference.
        ProtoInputHolder holder = new ProtoInputHolder(input);
        ByteSequence bytes = holder.input;
        // The initial capacity is one char per byte; any escape makes the result longer and the
        // builder grows.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.byteAt(i);
            switch (b) {
                case 10:
                    builder.append("\\n");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 7:
                    builder.append("\\a");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                default:
                    // Java bytes are signed, so bytes 0x80 to 0xFF are negative here and always
                    // take the octal branch.
                    if (b >= 32 && b <= 126)
                    {
                        builder.append((char) b);
                    }
                    else
                    {
                        // three-digit octal escape
                        builder.append('\\');
                        // The int promotion sign-extends, but the masks keep only the low 8 bits.
                        // For byte -1, the digits are 3, 7 and 7, giving "\377"; byte 0 gives
                        // "\000".
                        builder.append((char) ((b >>> 6 & 0x3) + 48));
                        builder.append((char) ((b >>> 3 & 0x7) + 48));
                        builder.append((char) ((b & 0x7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
