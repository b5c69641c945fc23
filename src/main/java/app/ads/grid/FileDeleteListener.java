/*
 * Starts the deletion of a single file when the user accepts the confirm dialog built in
 * DeleteClickListener's mode 0. It passes DeleteActivity a FileDeleteHandler so the adapter row at
 * the stored position can be updated afterward.
 */
package app.ads.grid;

import android.app.Activity;
import android.content.DialogInterface;

import com.dralatro.ui.base.activity.DeleteActivity;

import java.io.File;

public final class FileDeleteListener implements DialogInterface.OnClickListener {

    public final MediaListAdapter host;
    public final File file;
    public final int position;

    public FileDeleteListener(MediaListAdapter host, File file, int position) {
        this.host = host;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MediaListAdapter mediaListAdapter = host;
        File file = this.file;
        int pos = this.position;
        try {
            Activity activity = mediaListAdapter.context;

            // Built with 1 here, whereas the SavedMedia path builds it with 0; both point at the
            // same row position.
            FileDeleteHandler fileDeleteHandler = new FileDeleteHandler(mediaListAdapter, pos, 1);
            DeleteActivity.launchDelete((DeleteActivity) activity, file, null, fileDeleteHandler, 2);
        } catch (Exception extSt) {
        }
    }
}
