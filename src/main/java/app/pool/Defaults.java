package app.pool;

/**
 * Holds default instances.
 */
public abstract class Defaults {
    /**
     * A holder built with all default values.
     */
    public static final TraceHolder defaultHolder = new TraceHolder(null, null, null, 7, null);

}
