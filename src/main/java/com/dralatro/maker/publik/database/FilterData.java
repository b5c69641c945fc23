package com.dralatro.maker.publik.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatro.maker.publik.model.WebFilterInfo;
import com.google.gson.Gson;

/**
 * The lookup filters of the server that were used or downloaded, by address, kept as JSON in the
 * app's preferences so they are known again on the next run.
 */
public class FilterData {

    private static FilterData instance;

    private final Gson gson = new Gson();
    private SharedPreferences prefs;

    private FilterData() {
    }

    public static synchronized FilterData getInstance() {
        if (instance == null) {
            instance = new FilterData();
        }
        return instance;
    }

    public void initilize(Context context) {
        if (context != null && prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("filter_data", Context.MODE_PRIVATE);
        }
    }

    public void close() {
    }

    /** Notes that the filter at this address was picked, keeping what is known of it. */
    public void insert(String url) {
        if (prefs != null && url != null && !prefs.contains(url)) {
            prefs.edit().putString(url, gson.toJson(new WebFilterInfo(url, null, null, null, 0))).apply();
        }
    }

    /** The stored filter at this address, or null. */
    public WebFilterInfo quweryOne(String url) {
        String json = prefs == null || url == null ? null : prefs.getString(url, null);
        return json == null ? null : gson.fromJson(json, WebFilterInfo.class);
    }

    /** Stores the filter (with its local file), replacing the one with the same address. */
    public void replace(WebFilterInfo info) {
        if (prefs != null && info != null && info.getUrl() != null) {
            prefs.edit().putString(info.getUrl(), gson.toJson(info)).apply();
        }
    }
}
