/*
 * Caches decoded bitmaps by string key at two levels: memoryCache (or bitmapMap when
 * useMemoryCache is false) and diskCache, with their limits chosen by a low-end flag. Both acquire
 * and lookup check their cache first. On a miss they look up the key's LoadRequest in sources, ask
 * the host resolver for it, and finally fall back to loadBitmap, which decodes from basePath.
 * Every result is wrapped in a pooled AnimatableValue holder, and callers hand it back with apply
 * so it can be reused. memoryLock and diskLock are static, so all instances share them.
 */
package app.bitmap;

import android.content.Context;
import android.text.TextUtils;

import com.core.models.AEFragmentInfo;
import com.core.models.internal.AEFragmentInfoImpl;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.graphics.BitmapExFactory;
import com.alvaza.internal.editor.modal.MGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.animation.AnimatableValue;
import app.animation.ImageLoader;
import app.animation.LoadRequest;

import app.media4.BitmapResolver;
import app.media4.LayerItem;
import app.media4.ObjectPool;


public class BitmapCache {
    /**
     * Guards writes to memoryCache and bitmapMap in putBitmap and evictAll, across every
     * BitmapCache instance.
     */
    public static final Object memoryLock = new Object();
    /**
     * Guards diskCache puts in loadBitmap and its eviction in evictAll.
     */
    public static final Object diskLock = new Object();
    /**
     * Maps each key to its LoadRequest; a key with no entry makes acquire and lookup return null
     * on a cache miss.
     */
    public final Map sources;
    /**
     * Used in place of memoryCache only when useMemoryCache is false.
     */
    public final HashMap bitmapMap = new HashMap();

    public final boolean useMemoryCache;
    public final BitmapLruCache memoryCache;
    public final DiskCache diskCache;


    public final Context context;
    public ImageLoader host;
    /**
     * Prefix joined to request.path. A leading "/" means a file-system path, anything else an
     * asset path, and null or empty disables loadBitmap.
     */
    public String basePath;
    /**
     * When set, supplies the layer info attached to each returned holder through This(key); when
     * null, holders carry null layer info.
     */
    public AEFragmentInfoImpl layerProvider;

    /**
     * Only cleared and reset to null in clearAll.
     */
    public ArrayList recycledList = null;
    /**
     * Request paths whose load threw; loadBitmap skips them until clearAll empties this list.
     */
    public final ArrayList failedPaths = new ArrayList();

    public BitmapCache(Context context, ImageLoader host, Map<String, LoadRequest> sources, boolean isLowEnd) {
        this.useMemoryCache = true;
        this.context = context;
        // 31457280 is 30·2^20 and 62914560 is 60·2^20, passed as the memory cache limit.
        int n = isLowEnd ? 31457280 : 62914560;
        this.memoryCache = new BitmapLruCache(this,n);
        // 10·2^20 or 20·2^20, passed as the diskCache limit.
        int m = isLowEnd ? 10485760 : 20971520;
        this.diskCache = new DiskCache(this,m);
        this.sources = sources;
        this.host = host;

    }

    /**
     * Marks the source as 160 dpi with scaling on, so the factory may rescale it; returns whatever
     * decodeStream yields, possibly null.
     */
    public static BitmapEx decode(InputStream stream) {
        BitmapExFactory.Options options = new BitmapExFactory.Options();
        options.inScaled = true;
        options.inDensity = 160;
        return BitmapExFactory.decodeStream(stream, null, options);
    }

    /**
     * Checks diskCache first. A bitmap obtained from the host is stored in the memory cache
     * through putBitmap, while the loadBitmap fallback (flag true) stores into diskCache.
     */
    public final BitmapCache.PooledBitmap acquire(String key) {
        BitmapEx cached = (BitmapEx)this.diskCache.get(key);
        if (cached != null) {
            AEFragmentInfoImpl provider = this.layerProvider;
            return BitmapCache.PooledBitmap.obtain(cached, provider != null ? provider.This(key) : null);
        } else {
            LoadRequest request = (LoadRequest)this.sources.get(key);
            if (request == null) {
                return null;
            } else {
                // Locking on the request makes threads that load the same key take turns.
                synchronized(request) {
                    ImageLoader loader = this.host;
                    if (loader != null) {
                        BitmapResolver resolver = (BitmapResolver) loader;
                        List<LayerItem> items = resolver.project.The();
                        String requestKey = request.key;
                        String replacementPath = null;

                        // The first layer item named like the request supplies a file to decode instead.
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            LayerItem item = items.get(i);
                            if (item.name.equals(requestKey)) {
                                replacementPath = item.text;
                                break;
                            }
                        }

                        PooledBitmap pooled;
                        // A non-empty text on the matching item is decoded straight from that
                        // file, with layer info taken from the resolver's project rather than from
                        // layerProvider.
                        if (!TextUtils.isEmpty(replacementPath)) {
                            pooled = BitmapCache.PooledBitmap.obtain(BitmapExFactory.decodeFile(replacementPath), resolver.project.This.This(request.key));
                        } else {
                            pooled = (PooledBitmap) resolver.resolveBitmap(request);
                        }

                        // A holder with a bitmap is cached and returned; one with a null bitmap
                        // goes back to its pool before the fallback runs.
                        if (pooled != null && pooled.bitmap != null) {
                            this.putBitmap(key, pooled.bitmap);
                            return pooled;
                        }

                        if (pooled != null) {
                            pooled.apply();
                        }
                    }

                    // Reached when host is null or produced no bitmap.
                    return this.loadBitmap(request, true);
                }
            }
        }
    }

    /**
     * Empties both caches and drops recycledList. It also clears failedPaths and the resolver's
     * failedKeys, so loads that failed earlier are tried again.
     */
    public final void clearAll() {
        this.evictAll();
        ArrayList list = this.recycledList;
        if (list != null) {
            list.clear();
            this.recycledList = null;
        }

        list = this.failedPaths;
        if (list != null) {
            list.clear();
        }

        ImageLoader loader = this.host;
        if (loader != null) {
            ((BitmapResolver) loader).failedKeys.clear();
        }

    }

    /**
     * Builds the path as basePath + request.path, e.g. "/data/anim/" + "img_0.png" opens file
     * "/data/anim/img_0.png", while "anim/" + "img_0.png" opens asset "anim/img_0.png". A true
     * flag stores the result in diskCache, a false one in the memory cache.
     */
    public final BitmapCache.PooledBitmap loadBitmap(LoadRequest request, boolean flag) {
        if (!TextUtils.isEmpty(this.basePath)) {
            Object descriptor = request.path;
            String finalPath = this.basePath + descriptor;
            // A path that failed before returns null at once, without another read.
            if (!this.failedPaths.contains(descriptor)) {
                BitmapEx createdBitmap = null;

                InputStream inputStream = null;
                try {
                    if (basePath.startsWith("/")) {
                        inputStream = new FileInputStream(finalPath);
                    } else {
                        inputStream = this.context.getAssets().open(finalPath);
                    }

                    createdBitmap = BitmapCache.decode(inputStream);

                } catch (IOException e) {
                    // A failure to open or decode records the path, so later calls skip it.
                    failedPaths.add(descriptor);
                    return null;
                }
                catch (Exception e) {
                    e.toString();
                    failedPaths.add(descriptor);
                    return null;
                }  finally {
                   // Closes the stream on every exit; errors from close are ignored.
                   if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {

                        }

                    }

                }

                // A null decode is not recorded as failed, so the next call tries again.
                if (createdBitmap != null) {
                    if (flag) {
                        final String key = request.key;
                        synchronized (diskLock) {
                            // Already-recycled bitmaps are not stored.
                            if (!createdBitmap.isRecycled()) {
                                diskCache.put(key, createdBitmap);
                            }
                        }
                    } else {
                        this.putBitmap(request.key, createdBitmap);
                    }

                    AEFragmentInfoImpl provider = this.layerProvider;
                    return BitmapCache.PooledBitmap.obtain(createdBitmap, provider != null ? provider.This(request.key) : null);
                }
            }
        }

        return null;
    }

    /**
     * Ignores null and recycled bitmaps. In map mode a second put with the same key replaces the
     * earlier bitmap.
     */
    public final void putBitmap(String key, BitmapEx bitmap) {
        synchronized (memoryLock) {
            if (bitmap == null) {
                return;
            }

            if (bitmap.isRecycled()) {
                return;
            }

            if (this.useMemoryCache) {
                memoryCache.put(key, bitmap);
            } else {
                bitmapMap.put(key, bitmap);
            }


        }
    }

    /**
     * Memory-level counterpart of acquire: memory cache, then the host resolver, then loadBitmap
     * with flag false. Only PooledBitmap results are cached; other values with a non-null payload,
     * such as a PooledGroup, are returned uncached.
     */
    public final AnimatableValue lookup(String key) {
        BitmapEx cached;
        if (this.useMemoryCache) {
            cached = (BitmapEx)this.memoryCache.get(key);
        } else {
            cached = (BitmapEx)this.bitmapMap.get(key);
        }

        if (cached != null) {
            AEFragmentInfoImpl provider = this.layerProvider;
            return PooledBitmap.obtain(cached, provider != null ? provider.This(key) : null);
        } else {
            LoadRequest request = (LoadRequest)this.sources.get(key);
            if (request == null) {
                return null;
            } else {
                synchronized(request) {
                    ImageLoader loader = this.host;
                    if (loader != null) {
                        AnimatableValue value = ((BitmapResolver)loader).resolveBitmap(request);
                        if (value != null) {
                            if (value.getValue2() != null) {
                                if (value instanceof PooledBitmap) {
                                    this.putBitmap(key, ((PooledBitmap)value).bitmap);
                                }

                                return value;
                            }

                            // A holder whose payload is null goes back to its pool before the
                            // fallback.
                            value.apply();
                        }
                    }

                    return this.loadBitmap(request, false);
                }
            }
        }
    }

    /**
     * In LRU mode this delegates to memoryCache.evictAll. In map mode each bitmap is recycled
     * under its own monitor and then removed. diskCache is evicted under diskLock only when it is
     * non-empty.
     */
    public final void evictAll() {
        synchronized (memoryLock) {
            if (useMemoryCache) {
                if (memoryCache.size() > 0) {
                    memoryCache.evictAll();
                }
            } else if (bitmapMap.size() > 0) {
                Iterator iterator = this.bitmapMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    BitmapEx value = (BitmapEx) ((Map.Entry) iterator.next()).getValue();
                    if (value != null) {
                        synchronized (value) {
                            value.recycle();
                        }
                    }

                    iterator.remove();
                }

                bitmapMap.clear();

            }
        }
        if (this.diskCache.size() > 0) {
            synchronized (diskLock) {
                diskCache.evictAll();
            }
        }

    }

    /**
     * Reusable holder pairing an MGroup with layer info. obtain pops a pooled instance or creates
     * one, and apply clears both fields and pushes the holder back, so a caller must not touch it
     * after apply.
     */
    public static class PooledGroup extends AnimatableValue {
        public static final ObjectPool pool = new ObjectPool(20);
        public MGroup group;
        public AEFragmentInfo.LayerInfo layerInfo;

        private PooledGroup(MGroup group, AEFragmentInfo.LayerInfo layerInfo) {
            this.group = group;
            this.layerInfo = layerInfo;
        }

        public static BitmapCache.PooledGroup obtain(MGroup group, AEFragmentInfo.LayerInfo layerInfo) {
            BitmapCache.PooledGroup pooled = (BitmapCache.PooledGroup)pool.pop();
            if (pooled == null) {
                return new BitmapCache.PooledGroup(group, layerInfo);
            }
            pooled.layerInfo = layerInfo;
            pooled.group = group;

            return pooled;
        }

        @Override
        public final void apply() {
            this.group = null;
            this.layerInfo = null;
            pool.add(this);
        }

        @Override
        public final Object getValue2() {
            return this.group;
        }

        @Override
        public final AEFragmentInfo.LayerInfo getLayerInfo() {
            return this.layerInfo;
        }
    }

    /**
     * Reusable holder for a BitmapEx. getValue2 returns the bitmap, which lookup tests for null,
     * and apply nulls the fields and returns the holder to the shared pool built with 20.
     */
    public static class PooledBitmap extends AnimatableValue {
        public static final ObjectPool pool = new ObjectPool(20);
        public BitmapEx bitmap;
        public AEFragmentInfo.LayerInfo layerInfo;

        private PooledBitmap() {
        }

        /**
         * The pool may hand back any released instance, so both fields are always overwritten.
         */
        public static BitmapCache.PooledBitmap obtain(BitmapEx bitmap, AEFragmentInfo.LayerInfo layerInfo) {
            BitmapCache.PooledBitmap pooled = (BitmapCache.PooledBitmap)pool.pop();
            if (pooled == null) {
                pooled = new BitmapCache.PooledBitmap();
                pooled.bitmap = bitmap;
                pooled.layerInfo = layerInfo;
            } else {
                pooled.bitmap = bitmap;
                pooled.layerInfo = layerInfo;
            }

            return pooled;
        }

        @Override
        public final Object getValue2() {
            return this.bitmap;
        }

        @Override
        public final void apply() {
            this.bitmap = null;
            this.layerInfo = null;
            pool.add(this);
        }

        @Override
        public final AEFragmentInfo.LayerInfo getLayerInfo() {
            return this.layerInfo;
        }
    }

}
