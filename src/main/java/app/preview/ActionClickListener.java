/*
 * Runs one of several dialog-button actions, chosen by the `actionId` given at construction,
 * against a `target` object whose type depends on that id. Each branch casts `target` to the class
 * it expects, so the caller must pair id and target correctly or a `ClassCastException` follows.
 * Ids 0 to 5 each have their own branch, and any other id is treated as a compress error report
 * whose progress dialog is cancelled.
 */
package app.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.activity.DialogHelper;
import app.callback2.NoArgFunction;
import app.compress.CompressErrorReporter;
import app.export.VideoEditExportListener;
import app.video.compress.VideoExporter;
import com.dralatro.ui.screen.SplashActivity;
import com.dralatro.ui.screen.tool.VideoCompressActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener
{
    /**
     * Its runtime type must match the cast in the branch picked by `actionId`.
     */
    public final Object target;
    /**
     * Values outside 0 to 5 all reach the default branch.
     */
    public final int actionId;

    public ActionClickListener(Object target, int actionId)
    {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The pressed button (`which`) is never read, so every button of the dialog triggers the
        // same action.
        switch(actionId)
        {
            case 0:
                ((VidoPreviewActivity) target).closePage();
                break;

            case 1:
                SplashActivity splashActivity = (SplashActivity)target;
                // The store address is built from this app's own package name; any failure to
                // start the view activity is swallowed so `finish` below still runs.
                try {
                    splashActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse((new StringBuilder())
                                    .append("http://play.google.com/store/apps/details?id=")
                                    .append(splashActivity.getPackageName())
                                    .toString())));
                } catch (Exception e) {
                    // the store page could not be opened; close anyway
                }
                splashActivity.finish();
                break;

            case 2:
                DialogHelper dialogHelper = ((VideoEditExportListener)target).progressDialog;
                // The null check makes a click harmless when no progress dialog was ever created.
                if (dialogHelper != null)
                    dialogHelper.cancel();
                break;

            case 3:
                // Same cancel as case 2, but the dialog is reached through the listener's `outer`
                // exporter.
                DialogHelper dialogHelper2 = ((VideoExporter.ConfirmListener)target).outer.progressDialog;
                if (dialogHelper2 != null)
                    dialogHelper2.cancel();
                break;

            case 4:
                NoArgFunction noArgFunction = (NoArgFunction)target;
                noArgFunction.invoke();
                break;

            case 5:
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity)target;
                // The local broadcast goes only to receivers in this process and is sent before
                // the activity finishes.
                LocalBroadcastManager
                        .getInstance(videoCompressActivity)
                        .sendBroadcast(new Intent("action_filter_compress"));
                videoCompressActivity.finish();
                break;

            default:
                DialogHelper dialogHelper3 = ((CompressErrorReporter)target).progressDialog;
                if (dialogHelper3 != null)
                    dialogHelper3.cancel();
                break;
        }
    }
}
