package jpeg;

import java.util.List;

/** Holds a time value and a list of {@link ChunkEntry} items. */
public final class ChunkIndex {

    public final long timeUs;

    /**
     * The list holds ChunkEntry items and is kept as given, not copied.
     */
    public final List chunks;

    public ChunkIndex(
            long timeUs,
            List<ChunkEntry> chunks) {
        // timeUs is stored as passed, with no range check.
        this.timeUs = timeUs;
        this.chunks = chunks;
    }

    /** Chunk in the index. */
    public static final class ChunkEntry {

        public final String type;

        public final long offset;

        public final long size;

        // The id is not stored.
        public ChunkEntry(
                String type,
                String id,
                long offset,
                long size) {
            this.type = type;
            this.offset = offset;
            this.size = size;
        }
    }
}
