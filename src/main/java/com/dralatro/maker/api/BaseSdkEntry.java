package com.dralatro.maker.api;

import android.content.Context;
import android.util.Log;

import com.dralatro.maker.publik.utils.PathUtils;

import app.audio.EngineManager;
import app.audio.InitException;

import app.config3.ConfigStore;

/**
 * Entry of the editing SDK: started once with the application, it holds the SDK's settings
 * (export, trim, compress, UI, camera configurations) for the screens.
 */
public final class BaseSdkEntry {

    public static Context mContext;
    private static ConfigStore sdkService;

    private BaseSdkEntry() {
    }

    /**
     * Starts the SDK: its folders under the app's own storage, the editing engine rooted there
     * (no recorder key is given, and the engine's licence check stays as it is), and its settings,
     * read back from the preferences they were saved to.
     */
    public static synchronized void initialize(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sdkService == null) {
            PathUtils.initialize(mContext, null);
            try {
                EngineManager.initialize(mContext, PathUtils.getRootPath(), null, false, false);
            } catch (InitException e) {
                // The screens check EngineManager.initialized and close when it is not.
                Log.e("BaseSdkEntry", "engine not started", e);
            }
            sdkService = new ConfigStore();
        }
    }

    public static synchronized boolean isInitialized() {
        return sdkService != null;
    }

    /** The SDK's settings; null until initialize has run. */
    public static ConfigStore getSdkService() {
        return sdkService;
    }

    /**
     * Whether the SDK may not be used: true while it has not been started with the application
     * (no app key has been accepted).
     */
    public static boolean appKeyIsInvalid(Context context) {
        return !isInitialized();
    }

    /** Stops the SDK when the app exits; the next start reads the settings again. */
    public static synchronized void onExitApp(Context context) {
        sdkService = null;
    }
}
