package app.bitmap;

/**
 * BitmapCache's second cache, for the bitmaps of effect layers it acquires.
 */
public class DiskCache extends BitmapLruCache {
    public DiskCache(BitmapCache owner, int maxBytes) {
        super(owner, maxBytes);
    }
}
