package tracing;

/**
 * Names of the performance traces that the exports start.
 */
public final class TraceKeys {
    public static final String exportTrace = "Template Video Export";

    private TraceKeys() {
    }
}
