package com.alvaza.base.auth;

import android.content.Context;

/**
 * Stand-in for the video engine's licence check (the engine's licence service is not served). No
 * key is made here and the check always refuses: export is never enabled and the editor base is
 * reported as not licensed.
 */
public final class AlvaZaAuth {
    private static String appKey;

    private AlvaZaAuth() {
    }

    /**
     * Keeps the key the app gives; it is never checked against a licence.
     */
    public static void init(Context context, String key) {
        appKey = key;
    }

    /**
     * The licence answer for export: always refused.
     */
    public static boolean exportEnable() {
        return false;
    }

    public static String exportFailedMsg() {
        return "Export is not licensed.";
    }

    /**
     * The licence answer for the editor base: 1, not licensed.
     */
    public static int enableEditorBase() {
        return 1;
    }
}
