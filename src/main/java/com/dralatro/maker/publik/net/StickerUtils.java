package com.dralatro.maker.publik.net;

import android.util.SparseArray;

import com.dralatro.maker.publik.database.StickerData;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.utils.CommonStyleUtils;

import java.util.ArrayList;

/** The sticker styles known in this run, by id. */
public class StickerUtils {

    private static StickerUtils instance;

    private final SparseArray<StyleInfo> styles = new SparseArray<>();

    private StickerUtils() {
    }

    public static synchronized StickerUtils getInstance() {
        if (instance == null) {
            instance = new StickerUtils();
        }
        return instance;
    }

    public StyleInfo getStyleInfo(int pid) {
        return styles.get(pid);
    }

    /** Replaces the style with the same id, or adds it. */
    public void replaceOAdd(StyleInfo style) {
        if (style != null) {
            styles.put(style.pid, style);
        }
    }

    /** Reads the stored sticker styles back. */
    public void restoreDB() {
        ArrayList<StyleInfo> stored = StickerData.getInstance().getAll(true);
        if (stored != null) {
            for (StyleInfo style : stored) {
                if (style.isdownloaded && style.mlocalpath != null) {
                    // the stored text keeps its frames only as maps: read them again from its folder
                    CommonStyleUtils.checkStyle(new java.io.File(style.mlocalpath), style);
                }
                replaceOAdd(style);
            }
        }
    }

    public void recycle() {
        styles.clear();
    }
}
