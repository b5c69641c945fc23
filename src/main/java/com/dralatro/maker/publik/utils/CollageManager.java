package com.dralatro.maker.publik.utils;

import com.dralatro.maker.publik.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;

/** The collage (picture-in-picture) layers currently laid over the edited video, in order. */
public class CollageManager {

    private static final ArrayList<CollageInfo> collages = new ArrayList<>();

    private CollageManager() {
    }

    /** Lays the layer on top; a layer already present (same id) is replaced in place. */
    public static synchronized void insertCollage(CollageInfo info) {
        if (info == null) {
            return;
        }
        int index = indexOf(info.getId());
        if (index >= 0) {
            collages.set(index, info);
        } else {
            collages.add(info);
        }
    }

    /** Replaces the layer with the same id; a layer not present is laid on top. */
    public static synchronized void udpate(CollageInfo info) {
        insertCollage(info);
    }

    public static synchronized void remove(CollageInfo info) {
        if (info != null) {
            int index = indexOf(info.getId());
            if (index >= 0) {
                collages.remove(index);
            }
        }
    }

    public static synchronized List<CollageInfo> getCollages() {
        return new ArrayList<>(collages);
    }

    public static synchronized void recycle() {
        collages.clear();
    }

    private static int indexOf(int id) {
        for (int i = 0; i < collages.size(); i++) {
            if (collages.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
