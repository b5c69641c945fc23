/*
 * Click handler for StatusFolderPicker's buttons, chosen by action code. Codes 0 and 1 only
 * dismiss the dialog. Any other code reports true to the callback; on API 30 or later it also
 * launches the system document-tree picker at the dialog's path. The dialog is dismissed
 * afterwards.
 */
package app.editor.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.text2.StringUtils2;

public final class StorageTreeClickListener implements View.OnClickListener {

    public final int action;
    public final StatusFolderPicker picker;

    public StorageTreeClickListener(StatusFolderPicker picker, int action) {
        this.action = action;
        this.picker = picker;
    }


    @Override
    public final void onClick(View view) {
        int action = this.action;
        StatusFolderPicker picker = this.picker;

        switch (action) {
            case 0:
                picker.dismiss();
                return;
            case 1:
                picker.dismiss();
                return;
            default:
                Fragment fragment = picker.fragment;
                picker.onResult.invoke(Boolean.TRUE);
                // Below API 30 no picker is launched; only the callback fires and the dialog
                // closes.
                if (Build.VERSION.SDK_INT >= 30) {
                    String initialPath = picker.initialPath;
                    Object systemService = fragment.requireActivity().getSystemService("storage");
                    systemService.getClass();
                    Intent intent = ((StorageManager) systemService).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    intent.getClass();
                    // Point the document tree picker at the given folder on the primary volume
                    String encodedPath = StringUtils2.replace(StringUtils2.normalizePath(initialPath), "/", "%2F");
                    // The volume's initial URI points at a root, so swapping /root/ for /document/
                    // turns it into a document URI that can take an ID.
                    String initialUri = StringUtils2.replace(String.valueOf(intent.getParcelableExtra("android.provider.extra.INITIAL_URI")), "/root/", "/document/");
                    // Appending %3A (an encoded colon) and then the encoded path gives a document
                    // ID of the form volume:path.
                    Uri uri = Uri.parse(new StringBuilder(initialUri).append("%3A").append(encodedPath).toString());
                    uri.getClass();
                    intent.putExtra("android.provider.extra.INITIAL_URI", uri);
                    // 65 is FLAG_GRANT_READ_URI_PERMISSION (1) plus
                    // FLAG_GRANT_PERSISTABLE_URI_PERMISSION (64).
                    intent.setFlags(65);
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    // Request code 0xf3 (243) lets the fragment tell this picker's result apart in
                    // onActivityResult.
                    fragment.startActivityForResult(intent, 0xf3);
                }
                // Reached on both branches, so the dialog closes whether or not the picker was
                // launched.
                picker.dismiss();
                return;
        }
    }
}
