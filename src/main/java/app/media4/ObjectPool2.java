package app.media4;

/**
 * A fixed-capacity pool backed by an {@code Object[]} sized once at
 * construction time.
 */
public class ObjectPool2 {

    public final Object[] items;
    public int size;

    /**
     * Creates a new pool with the given maximum capacity.
     *
     * @param maxSize the maximum number of pooled objects; must be greater than zero
     */
    public ObjectPool2(int maxSize) {
        if (maxSize <= 0) {
            ErrorLogger.throwError("The max pool size must be > 0");
            // Reached only if throwError returns. throw null raises a NullPointerException, so a
            // pool of size zero or less is never built.
            throw null;
        }
        items = new Object[maxSize];
    }
}
