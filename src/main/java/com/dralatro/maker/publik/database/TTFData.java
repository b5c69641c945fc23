package com.dralatro.maker.publik.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The downloaded caption fonts: the local file of each font code, kept in the app's preferences.
 */
public class TTFData {

    private static TTFData instance;

    private SharedPreferences prefs;

    private TTFData() {
    }

    public static synchronized TTFData getInstance() {
        if (instance == null) {
            instance = new TTFData();
        }
        return instance;
    }

    public void initilize(Context context) {
        if (context != null && prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("ttf_data", Context.MODE_PRIVATE);
        }
    }

    public void close() {
    }

    /** The local file of the font with this code, or null when it was not downloaded. */
    public String quweryOne(String code) {
        return prefs == null || code == null ? null : prefs.getString(code, null);
    }
}
