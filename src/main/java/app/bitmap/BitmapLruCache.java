package app.bitmap;

import android.util.LruCache;

import com.alvaza.graphics.BitmapEx;

/**
 * A cache of decoded template bitmaps of BitmapCache, bounded by their size in bytes.
 */
public class BitmapLruCache extends LruCache<String, BitmapEx> {
    public final BitmapCache owner;

    public BitmapLruCache(BitmapCache owner, int maxBytes) {
        super(maxBytes);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, BitmapEx value) {
        return value.getBitmap().getByteCount();
    }
}
