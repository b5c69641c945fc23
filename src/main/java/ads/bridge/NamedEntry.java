/*
 * Pairs a string key with a Payload in two final fields set once by the constructor.
 */
package ads.bridge;

public final class NamedEntry {

    public final String key;
    public final Payload value;

    public NamedEntry(String keyText, Payload payload) {
        this.key = keyText;
        this.value = payload;
    }
}
