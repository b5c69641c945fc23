/*
 * A zero-length byte array: the constructor ignores its arguments and always passes an empty range
 * with no result buffer upward.
 */
package app.analytics;

public final class EmptyByteArray extends ImmutableByteArray {

    public EmptyByteArray(byte[] bytes, int offset, int length, boolean force, byte[] resultBuffer) {
        super(bytes, 0, 0, false, null);
    }

    @Override
    public final int getLength() {
        return getSize();
    }

    @Override
    public final int getAvailable() {
        return getSize();
    }
}
