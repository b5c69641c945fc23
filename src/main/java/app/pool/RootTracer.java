/*
 * Provides the one root tracer and keeps its root holder in a static field that can be replaced.
 * The static block wraps the instance in a delete callback, stores that as the root holder, wraps
 * it again for emptyCounter and builds an empty counter under it.
 */
package app.pool;

import app.ads4.MappingFunction;

/**
 * Root tracer singleton.
 */
public final class RootTracer extends SortApiService {
    /**
     * Singleton instance of RootTracer.
     */
    public static final RootTracer instance = new RootTracer();
    public static DbWrapper rootHolder;
    public static final CallbackHolder emptyCounter;

    static {
        // Static initializers run in source order, so instance is already assigned here.
        DeleteCallback DeleteCallback = new DeleteCallback(instance);
        rootHolder = DeleteCallback;
        emptyCounter = new CallbackHolder(DeleteCallback);
        new EmptyCounter(DeleteCallback);
    }

    private RootTracer() {
        super(SegmentRecycler.instance, false, new MappingFunction(7), false);
    }

    @Override
    public final DbWrapper getRootHolder() {
        return rootHolder;
    }

    @Override
    public final void setRootHolder(DbWrapper rootHolder) {
        RootTracer.rootHolder = rootHolder;
    }
}
