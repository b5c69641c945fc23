package com.alibaba.idst.nui;

import app.assets.LogLevel;

/**
 * Stand-in for the Alibaba NUI speech SDK's NativeNui (text to speech over the vendor's cloud
 * service, native code). No such service is reachable here: initialising answers with an error
 * code, so the app's dubbing reports a failure; the other calls do nothing. The members are the
 * ones the app calls, under the SDK's names and with the arguments the app passes.
 */
public final class NativeNui {

    /** Error code of an initialisation without a service. */
    public static final int ERROR_NO_SERVICE = 240999;

    private static final NativeNui INSTANCE = new NativeNui();

    private NativeNui() {
    }

    /** The shared engine. */
    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    /**
     * Initialises the engine with the callback that takes its events and audio and a JSON ticket;
     * answers with an error code.
     */
    public int tts_initialize(INativeTtsCallback callback, String ticket, LogLevel level) {
        return ERROR_NO_SERVICE;
    }

    /** Sets a synthesis parameter. */
    public int setparamTts(String key, String value) {
        return 0;
    }

    /** Starts synthesising text. */
    public int startTts(String text) {
        return ERROR_NO_SERVICE;
    }

    /** Cancels the synthesis. */
    public int cancelTts() {
        return 0;
    }

    /** Pauses the synthesis. */
    public int pauseTts() {
        return 0;
    }

    /** Resumes the synthesis. */
    public int resumeTts() {
        return 0;
    }

    /** Releases the engine. */
    public int tts_release() {
        return 0;
    }
}
