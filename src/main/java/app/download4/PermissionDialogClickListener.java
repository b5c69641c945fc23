/*
 * Handles a button press on a permission dialog by choosing between opening settings and
 * requesting a permission, based on the stored boolean and an action code. Code 0 routes to the
 * activity's static storage helper and code 1 to its static notification helper. Every other code
 * is handled inline for a music-pick screen.
 */
package app.download4;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.media3.MediaUtils;
import app.util.CollectionUtils;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseSimpleActivity;
import com.dralatro.ve.activity.MusicPickActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final boolean openSettings;
    public final BaseSimpleActivity activity;

    public PermissionDialogClickListener(boolean openSettings, BaseSimpleActivity baseSimpleActivity, int i) {
        this.action = i;
        this.openSettings = openSettings;
        this.activity = baseSimpleActivity;
    }

    /**
     * The pressed button index i is ignored, so every button that uses this listener takes the
     * same path.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        BaseSimpleActivity baseSimpleActivity = this.activity;
        boolean openSettings = this.openSettings;
        switch (action) {
            case 0:
                BaseSimpleActivity.openSettingOrRequestStorage(openSettings, baseSimpleActivity);
                return;
            case 1:
                BaseSimpleActivity.openSettingOrRequestNotification(openSettings, baseSimpleActivity);
                return;
            default:
                // The default branch requires the activity to be a MusicPickActivity, because the
                // cast throws ClassCastException for any other BaseSimpleActivity.
                MusicPickActivity musicPickActivity = (MusicPickActivity) baseSimpleActivity;
                if (openSettings) {
                    // The awaiting flag is set before the settings screen is started, so it is
                    // already true when the activity loses focus.
                    musicPickActivity.setAwaitingPermission(true);
                    musicPickActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.dralatro.particle.ly.lyrical.status.maker")));
                    return;
                }
                // The runtime request passes the activity's own request code, which the standard
                // permission-result callback returns so the reply can be matched to this request.
                String[] permissionNames = MediaUtils.getPermissionNames(musicPickActivity, CollectionUtils.toList(new Integer[]{13}));
                int permissionRequestCode = musicPickActivity.getPermissionRequestCode();
                musicPickActivity.requestPermissions(permissionNames, permissionRequestCode);
                return;
        }
    }
}
