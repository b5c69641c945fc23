/*
 * Empty singleton with a private constructor, reachable only through instance.
 */
package app.ads4;

public final class MediaRegistry {

    public static final MediaRegistry instance = new MediaRegistry();
    private MediaRegistry() {}

}
