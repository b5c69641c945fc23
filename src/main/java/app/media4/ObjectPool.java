/*
 * A fixed-capacity stack kept in the inherited items array and size count; add and pop synchronize
 * on one lock.
 */
package app.media4;

public class ObjectPool extends ObjectPool2 {

    public ObjectPool(int n) {
        super(n);
    }

    public final Object lock = new Object();

    /**
     * An item already held, compared by reference, throws IllegalStateException; a full array
     * returns false without storing the item.
     */
    public final boolean add(Object item) {
        boolean added = false;
        synchronized (lock) {
            int sz = size;
            for (int i = 0; i < sz; ++i) {
                if (items[i] != item) continue;
                throw new IllegalStateException("Already in the pool!");
            }
            if (sz < items.length) {
                items[sz] = item;
                added = true;
                ++size;
            }
        }
        return added;
    }

    public final Object pop() {
        Object obj = null;
        synchronized (lock) {
            if (size > 0) {
                int idx = size - 1;
                obj = items[idx];
                // The slot is nulled so the pool keeps no reference to a popped object; an empty
                // pool returns null.
                items[idx] = null;
                size = idx;
            }
        }
        return obj;
    }

}
