/*
 * Holds a WebView geolocation callback and the requesting origin until a dialog button is pressed.
 * The click then forwards both, along with the dialog and the button index, to a static handler on
 * ij.
 */
package app.dispatch6;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij;

// Dialog button handler for a geolocation prompt; selector picks which handler it forwards to.
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    /**
     * This is WebView's callback for answering the permission request from origin, kept here until
     * the user clicks.
     */
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public PermissionClickListener(GeolocationPermissions.Callback callback, String origin, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int selector = this.selector;
        String origin = this.origin;
        GeolocationPermissions.Callback callback = this.callback;
        // Selector 0 routes to ij.a and any other value routes to ij.b. The which argument is the
        // DialogInterface button value, passed through unchanged.
        switch (selector) {
            case 0:
                ij.a(callback, origin, dialogInterface, which);
                return;
            default:
                ij.b(callback, origin, dialogInterface, which);
                return;
        }
    }
}
