package compat;

import android.media.session.MediaSessionManager;

/**
 * Builds the platform's RemoteUserInfo of a caller (API 28+), which checks the package, pid and uid.
 */
public final class PackageChecker {
    private PackageChecker() {
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
