package app.download;

import android.os.Build;

/**
 * Whether this device can run the editing engine: its native libraries are built for the ARM and
 * x86 ABIs. forceMode lets the engine be used on any device.
 */
public final class EngineAvailability {
    private static final String[] ENGINE_ABIS = {"arm64-v8a", "armeabi-v7a", "x86", "x86_64"};

    public static boolean isAvailable;
    public static boolean forceMode;
    private static boolean loaded;

    private EngineAvailability() {
    }

    /**
     * Checks the device's ABIs once.
     */
    public static synchronized void preload() {
        if (loaded) {
            return;
        }
        loaded = true;
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null) {
            return;
        }
        for (String abi : abis) {
            for (String supported : ENGINE_ABIS) {
                if (supported.equals(abi)) {
                    isAvailable = true;
                    return;
                }
            }
        }
    }
}
