/*
 * Handles a tap on a list item's delete control by asking the user to confirm through a dialog,
 * then handing the deletion to a listener that is given a FileDeleteHandler with the item's
 * position. The mode fixed at construction picks one of two dialog paths and decides how the
 * payload is cast. Both paths read their context from the shared MediaListAdapter host.
 */
package app.ads.grid;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.base.activity.DeleteActivity;

import java.io.File;

import app.connectivity.UiHelpersKt;
import delete.ConfirmDeleteListener;
import app.saved.SavedMedia;

/**
 * Mode 0 expects a File payload and a plain confirm dialog. Any other mode expects a SavedMedia
 * payload and needs host.activity to be a DeleteActivity.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaListAdapter host;
    public final Object payload;
    public final int position;

    public DeleteClickListener(int position, int mode, Object payload, MediaListAdapter host) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so every other mode value takes the SavedMedia branch.
        switch (mode) {
            case 0:
                File file = (File) payload;
                MediaListAdapter mediaListAdapter = host;
                int pos = position;
                Activity activity = mediaListAdapter.context;

                // Receives the file and position so that the deletion it starts can report back
                // for this adapter row.
                FileDeleteListener fileDeleteListener = new FileDeleteListener(mediaListAdapter, file, pos);
                int title = R.string.delete;
                int message = R.string.delete_quote_msg;
                int positiveLabel = R.string.delete;
                int negativeLabel = R.string.cancel;
                UiHelpersKt.showConfirmDialog(activity, title, message, positiveLabel, fileDeleteListener, negativeLabel, null);
                return;
            default: {
                SavedMedia mediaItem = (SavedMedia) payload;
                BaseActivity baseActivity = host.activity;
                DeleteActivity deleteActivity = (DeleteActivity) baseActivity;
                Uri uri = mediaItem.uri;
                // Passed into ConfirmDeleteListener along with the content Uri, so this path
                // deletes by Uri rather than by File as mode 0 does.
                FileDeleteHandler fileDeleteHandler = new FileDeleteHandler(host, position, 0);
                String string = deleteActivity.getString(R.string.delete);
                String string1 = deleteActivity.getString(R.string.delete_quote_msg);
                String string2 = deleteActivity.getString(R.string.yes);
                // The last argument is the mask of parameters left at their default values
                UiHelpersKt.showAlertDialog(deleteActivity, string, string1, string2,
                        new ConfirmDeleteListener(deleteActivity, uri, fileDeleteHandler),
                        deleteActivity.getString(R.string.no), null, true);
                return;
            }
        }
    }
}
