package app.media4;

import android.os.Build;
import android.text.TextUtils;

import com.alvaza.internal.editor.modal.ExportConfig;

import java.util.ArrayList;

/**
 * Manages device-specific overrides for the export configuration.
 * <p>
 * Each entry in {@link #devices} is matched against the running device;
 * on a match its values are applied to the configuration.
 */
public class DeviceCompat {

    /**
     * Mutable static list. Entries added at runtime are matched too.
     */
    public static final ArrayList<DeviceEntry> devices = new ArrayList<>();

    static {
        // Xiaomi Mi 9 (cepheus, API 28)
        devices.add(new DeviceEntry(1, 512, "Xiaomi", "MI 9", "cepheus", 28));
    }

    /**
     * Resets the export size of the given configuration and applies the
     * override of every matching device entry.
     *
     * @param config the configuration object to adjust
     */
    public static void applyDeviceOverrides(ExportConfig config) {
        // Cleared first, so a device with no matching entry ends with (0, 0).
        config.setExportSize(0, 0);

        for (DeviceEntry entry : devices) {
            // All four values must match, and the SDK level must be equal. Strings are lowercased
            // on both sides, so case is ignored.
            if (Build.VERSION.SDK_INT == entry.sdkInt
                    && TextUtils.equals(entry.manufacturer.toLowerCase(), Build.MANUFACTURER.toLowerCase())
                    && TextUtils.equals(entry.model.toLowerCase(), Build.MODEL.toLowerCase())
                    && TextUtils.equals(entry.product.toLowerCase(), Build.PRODUCT.toLowerCase())) {
                // If several entries match, the last one in the list wins.
                config.setExportSize(entry.profile, entry.maxSize);
            }
        }
    }

    /**
     * A single entry representing one (manufacturer, model, product, OS version)
     * combination and the override to apply for it.
     */
    public static class DeviceEntry {
        // Identification fields — matched against Build.* at runtime
        public final String manufacturer;    // Build.MANUFACTURER
        public final String model;           // Build.MODEL
        public final String product;         // Build.PRODUCT
        public final int sdkInt;             // Build.VERSION.SDK_INT

        // Override fields — applied to the config when the device matches
        public final int maxSize;
        public final int profile;

        public DeviceEntry(int profile, int maxSize, String manufacturer, String model, String product, int sdkInt) {
            this.profile = profile;
            this.maxSize = maxSize;
            this.manufacturer = manufacturer;
            this.model = model;
            this.product = product;
            this.sdkInt = sdkInt;
        }
    }
}
