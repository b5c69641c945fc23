/*
 * Builds a counter that shares its parent's recycler and takes a fresh id from a shared atomic
 * counter. When that recycler is enabled, the constructor holds the instance lock while it gets a
 * segment from the recycler's segment pool, through an obtainer that is created on first use. If
 * the slot at the segment's current index is filled, it advances the index, returns the segment to
 * the recycler and acquires a new one.
 */
package app.pool;

import android.os.SystemClock;
import app.common.UnitResult;

/**
 * A counter created under a parent tracer.
 */
public class Counter extends SliderUpdater {
    /**
     * Guards reading and replacing this.segment while the constructor runs.
     */
    public final Object lock = new Object();


    public Counter(String str, SliderUpdater sliderUpdater) {
        // Each construction takes a distinct id from the shared atomic counter, and the recycler
        // comes from the parent, so both draw on one segment pool.
        super(sliderUpdater.recycler, AnimationEndListener.nextId.incrementAndGet());
        // With the recycler disabled, no segment is acquired or recycled here.
        if (this.recycler.enabled) {
            synchronized (this.lock) {
                // Lazily acquire a segment from the pool.
                if (this.segment == null) {
                    PooledObtainer pooledObtainer = this.obtainer;
                    // Double-checked creation: the unlocked read skips obtainerLock once an
                    // obtainer exists, and the re-read inside the lock stops two threads from each
                    // building one.
                    if (pooledObtainer == null) {
                        synchronized (this.obtainerLock) {
                            pooledObtainer = this.obtainer;
                            if (pooledObtainer == null) {
                                pooledObtainer = new PooledObtainer(this.recycler.segmentPool);
                                this.obtainer = pooledObtainer;
                            }
                        }
                    }
                    // acquire may leave segment null, which the next line checks for.
                    this.segment = pooledObtainer.acquire();
                }

                // A null segment, or an empty slot at the current index, skips the advance below.
                Slot free = this.segment == null ? null : this.segment.slots[this.segment.index];
                if (free != null) {
                    CounterEvent counterEvent = new CounterEvent(str, this.traceEnabled, sliderUpdater.traceEnabled, 1, 0, 0L);
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                    // Move past the used slot, hand the segment back and take a fresh one.
                    Segment current = this.segment;
                    if (current != null) {
                        int i = this.segment.index;
                        Slot[] slots = this.segment == null ? null : this.segment.slots;
                        // Example: index 3 becomes 4, so that slot counts as used before the
                        // segment goes back to the recycler.
                        current.index = i + 1;
                        this.recycler.segmentRecycler.recycle(current);
                        PooledObtainer pooledObtainer = this.obtainer;
                        if (pooledObtainer == null) {
                            synchronized (this.obtainerLock) {
                                pooledObtainer = this.obtainer;
                                if (pooledObtainer == null) {
                                    pooledObtainer = new PooledObtainer(this.recycler.segmentPool);
                                    this.obtainer = pooledObtainer;
                                }
                            }
                        }
                        // The returned segment is replaced at once by a newly acquired one, so
                        // later work on this counter starts from a new segment.
                        this.segment = pooledObtainer.acquire();
                    }
                }
                UnitResult unitResult = UnitResult.instance;
            }
        }
    }


}
