/*
 * Reads an installed package's version code as a long through PackageInfo.
 */
package app.version;

import android.content.pm.PackageInfo;

public class AppVersion {

    private AppVersion() {
    }

    public static long getVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
