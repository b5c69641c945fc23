/*
 * Handles the update screen's button. A forced update shows the update dialog. Otherwise, typing
 * "install" into the input field installs a local package file through a FileProvider URI. With
 * any other text, the update type picks a Play Store or web link from the update URL.
 */
package app.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dralatro.ui.screen.extra.UpdateActivity;

import java.io.File;

import app.update.UpdateData;
import app.core2.CoroutineBuilders;
import app.text2.StringUtils2;

public final class UpdateButtonListener implements View.OnClickListener {

    public final UpdateData updateInfo;
    /**
     * When true, a click only shows the update dialog and ignores the input text and update data.
     */
    public final boolean forceInstall;
    public final UpdateActivity activity;

    public UpdateButtonListener(boolean forceInstall, UpdateActivity activity, UpdateData updateInfo) {
        this.forceInstall = forceInstall;
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlags = UpdateActivity.defaultFlags;
        boolean forceInstall = this.forceInstall;
        UpdateActivity activity = this.activity;
        if (forceInstall) {
            CoroutineBuilders.showUpdateDialog(activity);
            return;
        }
        // The comparison is against the field's current text at click time.
        if (StringUtils2.isEqual(activity.getBinding().inputField.getText().toString(), "install")) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, "com.dralatro.particle.ly.lyrical.status.maker.provider", (File) activity.extraLazy.getValue());
            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // setFlags replaces any flags, so the new-task flag is added afterwards to keep both.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            UpdateData updateInfo = this.updateInfo;
            updateInfo.getClass();
            String url = updateInfo.getUrl();
            if (StringUtils2.isEqual(updateInfo.getType(),
                    "playstore")) {
                url.getClass();
                // An empty Play Store URL falls back to the update dialog.
                if (url.length() == 0) {
                    CoroutineBuilders.showUpdateDialog(activity);
                } else if (StringUtils2.startsWith(url, "http", true)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    CoroutineBuilders.openStoreLink(activity, url);
                }
            } else if (StringUtils2.isEqual(updateInfo.getType(), "download")) {
                url.getClass();
                // An empty download URL does nothing, as does any type other than "playstore" or
                // "download".
                if (url.length() != 0) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        }
    }
}
