/*
 * Returns a used Segment to its pool after clearing each in-use Slot. Each of the four per-slot
 * lists is reset in place, shrunk back to four fresh entries if it reached index four, and marked
 * empty. The pool's allocation count is then decremented to mirror the increment on acquire, and
 * the segment goes to the front of the deque if there is room. The static block sets up one shared
 * instance and an atomic recycle counter, and close only zeroes that counter.
 */
package app.pool;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class SegmentRecycler extends Recycler {

    public static final SegmentRecycler instance;
    public static final AtomicInteger recycleCount;

    private SegmentRecycler() {
        super();
    }

    @Override
    public final void close() {
        recycleCount.set(0);
    }

    @Override
    public final void recycle(Segment segment) {
        // Counted on every call, including segments that are later dropped because the pool is
        // full.
        recycleCount.incrementAndGet();
        int slotCount = segment.slotCount;
        for (int i = 0; i < slotCount; i++) {
            Slot slot = segment.slots[i];
            slot.getClass();
            CollectionUtils.Sentinel sentinel = CollectionUtils.Sentinel.instance;
            int optionCount = slot.optionCount;
            // Options, frames and attributes use -1 for empty, and each loop runs count+1 times,
            // so the count acts as the last used index: a count of 2 touches entries 0 to 2.
            if (optionCount >= 0) {
                optionCount++;
                for (int i2 = 0; i2 < optionCount; i2++) {
                    ((FrameOptions) slot.options.get(i2)).getClass();
                }
                // A list that reached index 4 or more is swapped for a new four-entry list, so
                // pooled segments do not keep a larger list. For example, count 5 covers six
                // entries.
                if (slot.optionCount >= 4) {
                    ArrayList listCreate = new ArrayList(4);
                    for (int i3 = 0; i3 < 4; i3++) {
                        listCreate.add(new FrameOptions(null, 0, false, 0L, 0.0d, null, 63, (ConstructorHelper.ConstructorMarker) null));
                    }
                    slot.options = listCreate;
                }
                slot.optionCount = -1;
            }
            int stringCount = slot.stringCount;
            // Strings use 0 rather than -1 as the reset value, and a count of 0 skips clearing
            // entirely.
            if (stringCount > 0) {
                int i4 = stringCount + 1;
                for (int i5 = 0; i5 < i4; i5++) {
                    slot.strings.set(i5, "");
                }
                if (slot.stringCount >= 4) {
                    ArrayList listCreate2 = new ArrayList(4);
                    for (int i6 = 0; i6 < 4; i6++) {
                        listCreate2.add("");
                    }
                    slot.strings = listCreate2;
                }
                slot.stringCount = 0;
            }
            int frameCount = slot.frameCount;
            if (frameCount >= 0) {
                int i7 = frameCount + 1;
                for (int i8 = 0; i8 < i7; i8++) {
                    StackFrame stackFrame = (StackFrame) slot.frames.get(i8);
                    stackFrame.name = null;
                    stackFrame.sourceFile = null;
                    stackFrame.lineNumber = -1;
                }
                if (slot.frameCount >= 4) {
                    ArrayList listCreate3 = new ArrayList(4);
                    for (int i9 = 0; i9 < 4; i9++) {
                        listCreate3.add(new StackFrame(null, null, 0, 7, (ConstructorHelper.ConstructorMarker) null));
                    }
                    slot.frames = listCreate3;
                }
                slot.frameCount = -1;
            }
            int attributeCount = slot.attributeCount;
            if (attributeCount >= 0) {
                int i10 = attributeCount + 1;
                for (int i11 = 0; i11 < i10; i11++) {
                    AttributeEntry attributeEntry = (AttributeEntry) slot.attributes.get(i11);
                    attributeEntry.name = null;
                    attributeEntry.longValue = null;
                    attributeEntry.stringValue = null;
                }
                if (slot.attributeCount >= 4) {
                    ArrayList listCreate4 = new ArrayList(4);
                    for (int i12 = 0; i12 < 4; i12++) {
                        listCreate4.add(new AttributeEntry(null, null, null, 7, (ConstructorHelper.ConstructorMarker) null));
                    }
                    slot.attributes = listCreate4;
                }
                slot.attributeCount = -1;
            }
        }
        // Only the count is reset; the slot objects and their lists stay attached for reuse.
        segment.slotCount = 0;
        BoundedPool pool = segment.pool;
        CollectionUtils.Deque deque = pool.items;
        if (pool.trackAllocations) {
            AtomicLong atomicLong = pool.allocations;
            if (atomicLong != null) {
                atomicLong.decrementAndGet();
            }
        }
        // When the deque already holds capacity items, the segment is not stored. Using addFirst
        // makes the next acquire reuse the most recently recycled segment.
        if (deque.size() < pool.capacity) {
            deque.addFirst(segment);
        }
    }

    static {
        SegmentRecycler segmentRecycler = new SegmentRecycler();
        instance = segmentRecycler;
        recycleCount = new AtomicInteger(0);
    }
}
