/*
 * Extends PackageKey for API 28 and newer without changing equality or hashing. Its field
 * constructor also passes pid, uid and package name to PackageChecker.createRemoteUserInfo.
 */
package app.session;

import android.media.session.MediaSessionManager;

import compat.PackageChecker;

public final class RemoteUserPackageKey extends PackageKey {
    public RemoteUserPackageKey(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        PackageChecker.createRemoteUserInfo(pid, uid, packageName);
    }

    public RemoteUserPackageKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
