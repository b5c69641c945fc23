/*
 * Wraps one ByteSequence reference in a public final field.
 */
package app.message.util;

public class ProtoInputHolder {
    public final ByteSequence input;

    public ProtoInputHolder(final ByteSequence input) {
        this.input = input;
    }
}
