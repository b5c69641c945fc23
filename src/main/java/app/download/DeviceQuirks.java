/*
 * Decides from build properties whether the current device is supported, by rejecting any hardware
 * name containing "HI" and any brand and model pair listed in a fixed table; every other device
 * counts as supported.
 */
package app.download;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class DeviceQuirks {
    // 不支持的机型：品牌、型号关键字
    public static final String[][] problemModels = new String[][]{
            new String[]{"HUAWEI", "HUAWEI P6"},

            new String[]{"HUAWEI", "NEXUS"},

            new String[]{"HUAWEI", "ALE"},

            new String[]{"HUAWEI", "EVA"},

            new String[]{"HUAWEI", "VIE"},

            new String[]{"HUAWEI", "LON-AL"},

            new String[]{"HUAWEI", "MHA-AL"},

            new String[]{"HONOR", "STF"},

            new String[]{"HONOR", "DUK"},

            new String[]{"HONOR", "KNT"},

            new String[]{"HONOR", "H60"},

            new String[]{"HONOR", "FRD"},

            new String[]{"HONOR", "PRA"},

            new String[]{"HUAWEI", "MT"},

            new String[]{"HUAWEI", "NXT"},
    };

    public static final String[][] samsungModels = new String[][]{
            new String[]{"SAMSUNG", "N7100"},
    };

    //是否支持该设备，反证法，只排除这些手机，其他的手机一概即为支持
    public static boolean isSupportedDevice() {
        // Hardware, brand and model are all upper-cased with Locale.ROOT so the matching does not
        // shift under locale-specific case rules.
        String hw = Build.HARDWARE.toUpperCase(Locale.ROOT);
        // 硬件名含 "HI" 的设备一律不支持
        if (!TextUtils.isEmpty(hw) && hw.contains("HI")) {
            return false;
        }
        String brand = Build.BRAND.toUpperCase(Locale.ROOT);
        String model = Build.MODEL.toUpperCase(Locale.ROOT);
        for (String[] models : problemModels) {
            if (models != null && models[0].equals(brand) && model.contains(models[1])) {
                return false;
            }
        }
        return true;
    }
}
