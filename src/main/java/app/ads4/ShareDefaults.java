/*
 * Holds one shared instance, and the private constructor prevents creating others.
 */
package app.ads4;

public final class ShareDefaults {
    public static final ShareDefaults INSTANCE = new ShareDefaults();

    private ShareDefaults() {
    }
}
