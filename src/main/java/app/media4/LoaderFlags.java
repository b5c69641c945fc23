package app.media4;

import android.os.Build;

/**
 * Facts about the device that decide which native library folder NativeLibLoader reads.
 */
public final class LoaderFlags {

    /**
     * Whether the device's preferred ABI is an x86 one.
     */
    public static final boolean isX86;

    static {
        String[] abis = Build.SUPPORTED_ABIS;
        isX86 = abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }

    private LoaderFlags() {
    }
}
