/*
 * Compares app callers by package name, pid and uid, treating a negative pid on either side as
 * unknown.
 */
package app.session;

import android.text.TextUtils;

import java.util.Objects;

public class PackageKey {

    public final String packageName;
    public final int pid;
    public final int uid;

    public PackageKey(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object ref) {
        if (ref == this) {
            return Boolean.TRUE;
        }
        if (!(ref instanceof PackageKey)) {
            return Boolean.FALSE;
        }
        PackageKey packageKey = (PackageKey) ref;
        int uid2 = packageKey.uid;
        String packageName2 = packageKey.packageName;
        int pid2 = packageKey.pid;
        int thisUid = this.uid;
        String thisPackageName = this.packageName;
        int thisPid = this.pid;
        // A negative pid means it is unknown, so only the package and uid are compared
        if (thisPid < 0 || pid2 < 0) {
            return TextUtils.equals(thisPackageName, packageName2) && thisUid == uid2;
        }
        return TextUtils.equals(thisPackageName, packageName2) && thisPid == pid2 && thisUid == uid2;
    }

    @Override
    public final int hashCode() {
        // The pid is left out so that keys matched through an unknown pid still get the same hash,
        // as both examples above hash from ("a", 10).
        return Objects.hash(this.packageName, this.uid);
    }
}
