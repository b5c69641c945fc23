/*
 * Pairs a HashSpec with an optional Hasher. The one-argument constructor leaves the hasher null,
 * and the hasher can be reassigned later.
 */
package hashing;

public class CacheKey {

    public final HashSpec descriptor;
    public Hasher hasher;

    public CacheKey(HashSpec descriptor) {
        this (descriptor, null);
    }

    public CacheKey(HashSpec descriptor, Hasher hasher) {
        this.descriptor = descriptor;
        this.hasher = hasher;
    }
}
