/*
 * Fixed-capacity store of reusable objects that a factory fills up front, with an optional atomic
 * count of objects handed out.
 */
package app.pool;

import app.callback2.OneArgFunction;
import java.util.concurrent.atomic.AtomicLong;

public final class BoundedPool {
    public AtomicLong allocations;
    public final int capacity;
    public final OneArgFunction factory;
    public final CollectionUtils.Deque items;
    public final boolean trackAllocations;

    public BoundedPool(int capacity, boolean trackAllocations, OneArgFunction oneArgFunction) {
        this.capacity = capacity;
        this.trackAllocations = trackAllocations;
        this.factory = oneArgFunction;
        // The counter exists only when tracking is on; otherwise it stays null, and callers check
        // for that.
        if (trackAllocations) {
            this.allocations = new AtomicLong(0L);
        }
        this.items = new CollectionUtils.Deque(capacity);
        // Fills every slot when the pool is built, passing the pool itself to the factory.
        for (int i2 = 0; i2 < capacity; i2++) {
            this.items.addLast(this.factory.invoke(this));
        }
    }
}
