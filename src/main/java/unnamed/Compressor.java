/*
 * Holds only the nested settings class; Compressor itself has no instances.
 */
package unnamed;

import android.graphics.RectF;

/** Compression of a video; Config holds the settings one compression runs with. */
public final class Compressor {

    private Compressor() {
    }

    /**
     * Every field is final and set once in the constructor, so a Config keeps its values for the
     * whole compression; cropRect holds the given RectF itself, not a copy.
     */
    public static final class Config {
        public final double ratio;
        public final int quality;
        public final boolean muted;
        public final boolean keepAudio;
        public final int rotation;
        public final int maxWidth;
        public final int maxHeight;
        public final RectF cropRect;

        public Config(double ratio, int quality, boolean muted, boolean keepAudio, int rotation, int maxWidth,
                      int maxHeight, RectF cropRect) {
            this.ratio = ratio;
            this.quality = quality;
            this.muted = muted;
            this.keepAudio = keepAudio;
            this.rotation = rotation;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.cropRect = cropRect;
        }
    }
}
