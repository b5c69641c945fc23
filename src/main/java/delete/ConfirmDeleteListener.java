package delete;

import android.content.DialogInterface;
import android.net.Uri;

import com.dralatro.ui.base.activity.DeleteActivity;

import app.callback2.OneArgFunction;

/**
 * The confirm button of the delete dialog of a saved media item: deletes its content uri through
 * the activity and hands the outcome to the callback.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteActivity activity;
    public final Uri uri;
    public final OneArgFunction callback;

    public ConfirmDeleteListener(DeleteActivity activity, Uri uri, OneArgFunction callback) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteActivity.launchDelete(activity, null, uri, callback, 2);
    }
}
