/*
 * Immutable hashing parameters: an algorithm name, a salt and an iteration count.
 */
package hashing;

public class HashSpec {

    public final int iterations;
    public final String algorithm;
    public final byte[] salt;

    public HashSpec(String algorithm, String credentials, byte[] salt, int iterations) {
        this(algorithm, credentials, salt, iterations, null);
    }

    /**
     * The credentials and reserved arguments are accepted but not stored. The salt array is kept
     * as passed, not copied.
     */
    public HashSpec(String algorithm, String credentials, byte[] salt, int iterations, byte[] reserved) {
        this.algorithm = algorithm;
        this.salt = salt;
        this.iterations = iterations;
    }

    /**
     * Has no algorithm or salt, and defaults to 1000 iterations.
     */
    public HashSpec() {
        this.algorithm = null;
        this.salt = null;
        this.iterations = 1000;
    }
}
