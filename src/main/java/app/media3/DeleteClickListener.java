/*
 * Dialog click handler that, whichever button is pressed, starts deletion of the stored URI
 * through DeleteActivity.launchDelete with the held activity and callback.
 */
package app.media3;

import android.content.DialogInterface;
import android.net.Uri;

import app.ads.grid.FileDeleteHandler;

import com.dralatro.ui.base.activity.DeleteActivity;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteActivity activity;
    public final Uri uri;
    public final FileDeleteHandler callback;

    public DeleteClickListener(DeleteActivity activity, Uri uri, FileDeleteHandler callback) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is ignored, and the fixed arguments null and 1 are always
        // passed on as they are.
        DeleteActivity.launchDelete(this.activity, null, this.uri, this.callback, 1);
    }
}
