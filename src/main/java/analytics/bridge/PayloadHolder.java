/*
 * Holds one shared BinaryPayload, built from a null byte array when the class loads.
 */
package analytics.bridge;

public abstract class PayloadHolder {

    public static final BinaryPayload payload = new BinaryPayload(null);
}
