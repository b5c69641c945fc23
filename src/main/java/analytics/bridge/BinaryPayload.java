/*
 * A final payload type built from a byte array; the private no-argument constructor always throws.
 */
package analytics.bridge;

public final class BinaryPayload {
    public BinaryPayload(byte[] bytes) {
    }

    private BinaryPayload() {
        throw null;
    }
}
