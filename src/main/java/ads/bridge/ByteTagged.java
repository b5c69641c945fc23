/*
 * An abstract TagBase subclass that carries one byte code, fixed when it is constructed.
 */
package ads.bridge;

public abstract class ByteTagged extends TagBase {
    public final byte code;

    public ByteTagged(byte code) {
        this.code = code;
    }
}
