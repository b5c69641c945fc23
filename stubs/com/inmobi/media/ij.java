/*
 * Stand-in for com.inmobi.media.ij, an internal class of the InMobi SDK (which no registry serves).
 * The merged lambda class app.dispatch6.PermissionClickListener names these static steps of it;
 * with no InMobi ad ever loaded they have nothing to act on and do nothing.
 */
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public final class ij {
    private ij() {
    }

    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }
}
