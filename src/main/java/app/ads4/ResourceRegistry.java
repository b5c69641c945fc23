/*
 * Empty singleton with a private constructor, reachable only through INSTANCE.
 */
package app.ads4;

public final class ResourceRegistry {

    public static final ResourceRegistry INSTANCE = new ResourceRegistry();

    private ResourceRegistry() {}
}
