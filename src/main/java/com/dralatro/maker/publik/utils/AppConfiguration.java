/*
 * Keeps the editor's settings in one private preferences file reached through the app instance.
 * The view settings are loaded once into a cached `AppConfig`. Callers change that object and then
 * call `saveAppConfig` to store it. The remaining flags and the token are read from and written to
 * the preferences directly on each call.
 */
package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

/** The editor's settings, kept in the app's preferences. */
public class AppConfiguration {

    private static final String PREFS = "editor_configuration";
    private static final String KEY_FIRST_INSERT_SP = "first_insert_sp";
    private static final String KEY_TTS_TOKEN = "tts_token";
    private static final String KEY_DELETE_DRAFT = "delete_draft";
    private static final String KEY_PROPORTION = "proportion_asp";
    private static final String KEY_BG_MODE = "enable_bg_mode";

    /** The editor's view settings. */
    public static class AppConfig {
        private float proportionAsp;
        private boolean enableBGMode;

        public float getProportionAsp() {
            return proportionAsp;
        }

        public void setProportionAsp(float proportionAsp) {
            this.proportionAsp = proportionAsp;
        }

        public boolean isEnableBGMode() {
            return enableBGMode;
        }

        public void setEnableBGMode(boolean enableBGMode) {
            this.enableBGMode = enableBGMode;
        }
    }

    /**
     * Stays null until the first `getAppConfig`, then lives for the rest of the process.
     */
    private static AppConfig appConfig;

    private AppConfiguration() {
    }

    public static SharedPreferences getSharedPreferences() {
        return App.Companion.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls cannot build two configs. Absent keys give a proportion
     * of 0 and the background mode off.
     */
    public static synchronized AppConfig getAppConfig() {
        if (appConfig == null) {
            SharedPreferences sp = getSharedPreferences();
            appConfig = new AppConfig();
            appConfig.proportionAsp = sp.getFloat(KEY_PROPORTION, 0f);
            appConfig.enableBGMode = sp.getBoolean(KEY_BG_MODE, false);
        }
        return appConfig;
    }

    public static void saveAppConfig() {
        // Goes through `getAppConfig`, so saving before any load writes back the stored values
        // unchanged. `apply` stores in memory at once and writes to disk in the background.
        AppConfig config = getAppConfig();
        getSharedPreferences().edit()
                .putFloat(KEY_PROPORTION, config.proportionAsp)
                .putBoolean(KEY_BG_MODE, config.enableBGMode)
                .apply();
    }

    /** True until the sticker panel's first-use tip was shown. */
    public static boolean isFirstShowInsertSp() {
        return getSharedPreferences().getBoolean(KEY_FIRST_INSERT_SP, true);
    }

    public static void setIsFirstInsertSp() {
        // Only ever writes false here, so once the tip has been shown it stays shown.
        getSharedPreferences().edit().putBoolean(KEY_FIRST_INSERT_SP, false).apply();
    }

    /** Whether an unsaved draft is deleted when the editor closes. */
    public static boolean isDeleteDraft() {
        return getSharedPreferences().getBoolean(KEY_DELETE_DRAFT, false);
    }

    /** The text-to-speech service's last token, or null. */
    public static String getCacheTTSToken() {
        return getSharedPreferences().getString(KEY_TTS_TOKEN, null);
    }

    public static void saveToken(String token) {
        getSharedPreferences().edit().putString(KEY_TTS_TOKEN, token).apply();
    }
}
