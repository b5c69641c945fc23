package com.dralatro.maker.publik.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Hands large data (a screen's scene list) from one screen to the next without putting it in the
 * intent: the data is held weakly under a key until the next screen takes it.
 */
public class WeakDataHolder {

    private static WeakDataHolder instance;

    private final HashMap<String, WeakReference<Object>> map = new HashMap<>();

    private WeakDataHolder() {
    }

    public static synchronized WeakDataHolder getInstance() {
        if (instance == null) {
            instance = new WeakDataHolder();
        }
        return instance;
    }

    public void saveData(String key, Object data) {
        map.put(key, new WeakReference<>(data));
    }

    /** The data saved under key, or null when none was saved or it was collected. */
    public Object getData(String key) {
        WeakReference<Object> ref = map.get(key);
        return ref == null ? null : ref.get();
    }

    public void clear() {
        map.clear();
    }
}
