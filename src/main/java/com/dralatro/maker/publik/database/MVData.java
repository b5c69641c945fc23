package com.dralatro.maker.publik.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatro.maker.publik.model.MVWebInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * The downloaded entries of the MV (music video) templates, by address: each kept as JSON in the
 * app's preferences,
 * so they are known again on the next run.
 */
public class MVData {

    private static MVData instance;

    private final Gson gson = new Gson();
    private SharedPreferences prefs;

    private MVData() {
    }

    public static synchronized MVData getInstance() {
        if (instance == null) {
            instance = new MVData();
        }
        return instance;
    }

    public void initilize(Context context) {
        if (context != null && prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("mv_data", Context.MODE_PRIVATE);
        }
    }

    public void close() {
    }

    /** Stores the entry, replacing the one with the same address. */
    public void replace(MVWebInfo info) {
        if (prefs != null && info != null && info.getUrl() != null) {
            prefs.edit().putString(info.getUrl(), gson.toJson(info)).apply();
        }
    }

    /** The stored entry with this address, or null. */
    public MVWebInfo quweryOne(String url) {
        String json = prefs == null || url == null ? null : prefs.getString(url, null);
        return json == null ? null : gson.fromJson(json, MVWebInfo.class);
    }

    public ArrayList<MVWebInfo> queryAll() {
        ArrayList<MVWebInfo> list = new ArrayList<>();
        if (prefs != null) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    list.add(gson.fromJson((String) entry.getValue(), MVWebInfo.class));
                }
            }
        }
        return list;
    }
}
