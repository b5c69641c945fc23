/*
 * Supplies the default channel buffer size, read once from a system property when the class loads.
 */
package app.channels;

import app.util.SystemPropertyReader;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();

    private ChannelDefaults() {
    }

    /**
     * Passes a default of 64 and bounds of 1 to 2147483646 to the reader; all three fit in an int
     * for the cast.
     */
    public static final int defaultBuffer = (int) SystemPropertyReader.readLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
