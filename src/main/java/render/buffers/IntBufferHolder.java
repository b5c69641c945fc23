/*
 * Keeps one reusable int buffer that starts at 10240 ints and is reallocated only when a larger
 * capacity is requested.
 */
package render.buffers;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class IntBufferHolder {
    public IntBuffer buffer;

    public IntBufferHolder() {
        ensureCapacity(10240);
    }

    public final void ensureCapacity(int capacity) {
        // A smaller request reuses the larger buffer but caps its limit, so asking for 100 on a
        // 10240 buffer gives limit 100.
        if (buffer == null || capacity > buffer.capacity()) {
            buffer = IntBuffer.allocate(capacity);
        }
        ((Buffer) buffer).clear();
        ((Buffer) buffer).limit(capacity);
        ((Buffer) buffer).position(0);
    }
}
