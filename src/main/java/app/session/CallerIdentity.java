/*
 * Identifies a calling app by package name, pid and uid through a PackageKey, which decides
 * equality and hashing. Both constructors reject a null or empty package name. On API 28 and
 * newer, or when built from a RemoteUserInfo, the key is a RemoteUserPackageKey, otherwise a plain
 * PackageKey.
 */
package app.session;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.text.TextUtils;

public final class CallerIdentity {

    public final PackageKey key;

    public CallerIdentity(String packageName, int pid, int uid) {
        if (packageName == null) {
            Diagnostics.ErrorReporter.reportNullArgument("package shouldn\'t be null");
            // If reporting returns, throw null raises a NullPointerException, so no instance
            // without a package is built.
            throw null;
        } else if (TextUtils.isEmpty(packageName)) {
            Diagnostics.ErrorReporter.reportIllegalArgument("packageName should be nonempty");
            throw null;
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.key = new RemoteUserPackageKey(packageName, pid, uid);
        } else {
            this.key = new PackageKey(packageName, pid, uid);
        }
    }

    public CallerIdentity(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        String packageName = remoteUserInfo.getPackageName();
        if (packageName == null) {
            Diagnostics.ErrorReporter.reportNullArgument("package shouldn\'t be null");
            throw null;
        } else if (TextUtils.isEmpty(packageName)) {
            Diagnostics.ErrorReporter.reportIllegalArgument("packageName should be nonempty");
            throw null;
        } else {
            // Only reachable where RemoteUserInfo exists, so no version check is needed.
            this.key = new RemoteUserPackageKey(remoteUserInfo);
        }
    }

    @Override
    public final boolean equals(Object ref) {
        if (ref == this) {
            return Boolean.TRUE;
        }
        // Equality and hashCode both delegate to the key, keeping them consistent.
        return (ref instanceof CallerIdentity) && this.key.equals(((CallerIdentity) ref).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
