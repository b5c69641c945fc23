package com.alibaba.idst.nui;

import app.assets.LogLevel;

/**
 * Stand-in for the Alibaba NUI speech SDK's NativeNui (text to speech over the vendor's cloud
 * service, native code). No such service is reachable here: initialising answers with an error
 * code, so the app's dubbing reports a failure; the other calls do nothing. The members are the
 * ones the app calls, under the names the app calls them by.
 */
public final class NativeNui {

    /** Error code of an initialisation without a service. */
    public static final int ERROR_NO_SERVICE = 240999;

    private static final NativeNui INSTANCE = new NativeNui();

    private NativeNui() {
    }

    /** The shared engine. */
    public static NativeNui tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo() {
        return INSTANCE;
    }

    /** Initialises the engine with a JSON ticket; answers with an error code. */
    public int zhmhbsshxfvoudmdslvxchpxkbruafkc(String ticket, LogLevel level) {
        return ERROR_NO_SERVICE;
    }

    /** Sets a synthesis parameter. */
    public int vdvwtymvdmxrncjekgbhsljxssucmupk(String key, String value) {
        return 0;
    }

    /** Starts synthesising text. */
    public int emgkhbshigxhpbslivlfkznurdhiqcow(String text) {
        return ERROR_NO_SERVICE;
    }

    /** Cancels the synthesis. */
    public int msjuzgtnxqwanvhjknvsanleiztmdmpb() {
        return 0;
    }

    /** Pauses the synthesis. */
    public int optjqnetsgivzxutmqpouawpqtuurbbk() {
        return 0;
    }

    /** Resumes the synthesis. */
    public int izjxnxcdfycewtznagbrnegndghjpvro() {
        return 0;
    }

    /** Releases the engine. */
    public int ajjdngkovrknrtwspvabgqhlxhdumcid() {
        return 0;
    }
}
