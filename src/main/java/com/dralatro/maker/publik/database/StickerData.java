package com.dralatro.maker.publik.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatro.maker.publik.model.StyleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * The sticker styles last listed by the server with their download state, kept as one JSON list in
 * the app's preferences so the downloaded ones are known again on the next run.
 */
public class StickerData {

    private static final String KEY = "styles";
    private static StickerData instance;

    private final Gson gson = new Gson();
    private SharedPreferences prefs;

    private StickerData() {
    }

    public static synchronized StickerData getInstance() {
        if (instance == null) {
            instance = new StickerData();
        }
        return instance;
    }

    public void initilize(Context context) {
        if (context != null && prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("sticker_data", Context.MODE_PRIVATE);
        }
    }

    public void close() {
    }

    /** The stored styles; with all false only the downloaded ones. */
    public ArrayList<StyleInfo> getAll(boolean all) {
        ArrayList<StyleInfo> list = null;
        String json = prefs == null ? null : prefs.getString(KEY, null);
        if (json != null) {
            list = gson.fromJson(json, new TypeToken<ArrayList<StyleInfo>>() { }.getType());
        }
        ArrayList<StyleInfo> result = new ArrayList<>();
        if (list != null) {
            for (StyleInfo info : list) {
                if (info != null && (all || info.isdownloaded)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /** Replaces the whole stored list. */
    public void replaceAll(ArrayList<StyleInfo> list) {
        if (prefs != null) {
            prefs.edit().putString(KEY, gson.toJson(list == null ? new ArrayList<StyleInfo>() : list)).apply();
        }
    }

    /** Stores the style, replacing the stored one with the same file address. */
    public void replace(StyleInfo style) {
        if (style == null) {
            return;
        }
        ArrayList<StyleInfo> list = getAll(true);
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (android.text.TextUtils.equals(list.get(i).caption, style.caption)) {
                list.set(i, style);
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(style);
        }
        replaceAll(list);
    }

    /**
     * True when the server has a newer version of the stored style: its downloaded folder is
     * deleted, so the style counts as not downloaded.
     */
    public boolean checkDelete(StyleInfo newInfo, StyleInfo stored) {
        if (newInfo == null || stored == null || newInfo.nTime <= stored.nTime) {
            return false;
        }
        if (stored.mlocalpath != null) {
            deleteAll(new File(stored.mlocalpath));
        }
        return true;
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
