package com.dralatro.maker.publik.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * The downloaded special effects, by address, kept as JSON in the app's preferences so a draft's
 * effects can be registered again when it is reopened.
 */
public class EffectData {

    private static EffectData instance;

    private final Gson gson = new Gson();
    private SharedPreferences prefs;

    private EffectData() {
    }

    public static synchronized EffectData getInstance() {
        if (instance == null) {
            instance = new EffectData();
        }
        return instance;
    }

    public void initilize(Context context) {
        if (context != null && prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("effect_data", Context.MODE_PRIVATE);
        }
    }

    /** The stored effect with this address, or null. */
    public EffectFilterInfo quweryOne(String url) {
        String json = prefs == null || url == null ? null : prefs.getString(url, null);
        return json == null ? null : gson.fromJson(json, EffectFilterInfo.class);
    }

    /** Stores the effect, replacing the one with the same address. */
    public void replace(EffectFilterInfo info) {
        if (prefs != null && info != null && info.getUrl() != null) {
            prefs.edit().putString(info.getUrl(), gson.toJson(info)).apply();
        }
    }

    /** Every stored effect. */
    public ArrayList<EffectFilterInfo> queryAll() {
        ArrayList<EffectFilterInfo> list = new ArrayList<>();
        if (prefs != null) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    list.add(gson.fromJson((String) entry.getValue(), EffectFilterInfo.class));
                }
            }
        }
        return list;
    }
}
