package com.dralatro.maker.publik.utils.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.dralatro.maker.publik.model.ThumbInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The timeline thumbnails: kept in memory (up to an eighth of the heap) and, for thumbnails of
 * local media, also as JPEG files in the folder given to {@link #init}, so they are not taken
 * again.
 */
public class ThumbNailCache {

    private static ThumbNailCache instance;

    private final LruCache<String, ThumbInfo> memory;
    private File folder;

    private ThumbNailCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memory = new LruCache<String, ThumbInfo>(maxKb) {
            @Override
            protected int sizeOf(String key, ThumbInfo value) {
                Bitmap bmp = value.getBmp();
                return bmp == null || bmp.isRecycled() ? 1 : Math.max(1, bmp.getByteCount() / 1024);
            }
        };
    }

    public static synchronized ThumbNailCache getInstance() {
        if (instance == null) {
            instance = new ThumbNailCache();
        }
        return instance;
    }

    /** The folder for the thumbnails of local media. */
    public void init(String path) {
        if (!TextUtils.isEmpty(path)) {
            folder = new File(path);
            folder.mkdirs();
        }
    }

    private File fileOf(String key) {
        return folder == null ? null : new File(folder, Integer.toHexString(key.hashCode()) + ".jpg");
    }

    public void addMemoryCache(String key, ThumbInfo info) {
        if (key != null && info != null) {
            memory.put(key, info);
        }
    }

    public ThumbInfo getMemoryCache(String key) {
        return key == null ? null : memory.get(key);
    }

    /** Keeps the picture in memory and, when isLocal, on disk. */
    public void addCache(String key, Bitmap bmp, boolean isLocal) {
        if (key == null || bmp == null) {
            return;
        }
        memory.put(key, new ThumbInfo(bmp));
        File file = isLocal ? fileOf(key) : null;
        if (file != null && !file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    /** The picture from memory, else from disk (then kept in memory again), else null. */
    public Bitmap getCache(String key) {
        ThumbInfo info = getMemoryCache(key);
        if (info != null && info.getBmp() != null && !info.getBmp().isRecycled()) {
            return info.getBmp();
        }
        File file = key == null ? null : fileOf(key);
        if (file != null && file.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bmp != null) {
                memory.put(key, new ThumbInfo(bmp));
                return bmp;
            }
        }
        return null;
    }

    /** Empties the memory cache; the files stay for the next time. */
    public void recycle() {
        memory.evictAll();
    }
}
