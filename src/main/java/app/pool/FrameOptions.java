package app.pool;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrameOptions {

    /**
     * Applies the default value for every parameter whose bit is set in {@code i}.
     */
    public FrameOptions(String name, int limit, boolean isClientSide, long threadId, double durationThreshold,
            String consoleCheckThread, int i, DefaultConstructorMarker constructorMarker) {
        // Bits 0 to 5 default name, limit, isClientSide, threadId, durationThreshold and
        // consoleCheckThread; the last becomes an empty string.
        this((i & 1) != 0 ? null : name, (i & 2) != 0 ? 0 : limit, (i & 4) != 0 ? false : isClientSide,
                (i & 8) != 0 ? 0L : threadId, (i & 0x10) != 0 ? 0.0 : durationThreshold,
                (i & 0x20) != 0 ? "" : consoleCheckThread);
    }

    /**
     * The values are accepted but not stored.
     */
    public FrameOptions(String name, int limit, boolean isClientSide, long threadId, double durationThreshold,
            String consoleCheckThread) {
    }

    public FrameOptions() {
        // Mask 63 sets all six bits, so every argument here is replaced.
        this(null, 0, false, 0L, 0.0, null, 63, null);
    }
}
