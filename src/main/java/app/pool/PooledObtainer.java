/*
 * Hands out Segments from a 256-item bounded pool. It takes the first pooled item, falls back to
 * the pool's factory when the deque is empty, and bumps the allocation count when tracking is on.
 */
package app.pool;

import app.ads4.MappingFunction;
import java.util.concurrent.atomic.AtomicLong;

public final class PooledObtainer {
    public final BoundedPool pool;

    public PooledObtainer(boolean trackAllocations) {
        this.pool = new BoundedPool(256, trackAllocations, new MappingFunction(8));
    }

    public final Segment acquire() {
        BoundedPool boundedPool = this.pool;
        CollectionUtils.Deque deque = boundedPool.items;
        // An empty pool yields null here, so a fresh object is built instead; acquiring never
        // waits for a recycle.
        Object objRemoveFirst = deque.isEmpty() ? null : deque.removeFirst();
        if (objRemoveFirst == null) {
            objRemoveFirst = boundedPool.factory.invoke(boundedPool);
        }
        if (boundedPool.trackAllocations && objRemoveFirst != null) {
            AtomicLong atomicLong = boundedPool.allocations;
            if (atomicLong != null) {
                atomicLong.incrementAndGet();
            }
        }
        return (Segment) objRemoveFirst;
    }
}
