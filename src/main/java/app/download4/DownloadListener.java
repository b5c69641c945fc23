/*
 * Handles download events for a download activity by driving its progress dialog. On completion it
 * records the item in preferences and hands extraction to the main-thread helper. The activity, a
 * follow-up task and a counter are all fixed at construction. The counter is passed in, so its
 * count lives outside this listener and carries over from call to call.
 */
package app.download4;

import android.widget.Toast;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;

import app.activity.DialogHelper;
import app.activity.DownloadProgressDialog;
import app.ads4.AppPreferences;
import app.callback2.FunctionProvider;
import app.connectivity.UiHelpersKt;
import app.dispatch6.ExtractCallback;
import app.media3.MediaUtils;
import app.settings2.ModelFileItem;
import download.DownloadTarget;
import home.TemplateDeferredAction;
import androidx.viewbinding.ViewBinding;
import app.counter.ConstructorHelper.Counter;

public final class DownloadListener implements app.ads4.DownloadListener {
    public final DownloadBaseActivity activity;
    public final app.callback2.NoArgFunction task;
    public final Counter failureCounter;

    public DownloadListener(DownloadBaseActivity<ViewBinding> downloadBaseActivity, app.callback2.NoArgFunction function, Counter counter) {
        this.activity = downloadBaseActivity;
        this.task = function;
        this.failureCounter = counter;
    }

    @Override
    public final void onPrepared(int i, DownloadTarget downloadTarget, boolean z) {
        // The getClass call throws on a null target, so it acts as a null check before any state
        // changes.
        downloadTarget.getClass();
        failureCounter.count++;
        // A set flag moves the dialog on to its next file, and a clear flag dismisses it; a dialog
        // that is already null is skipped either way.
        if (z) {
            DownloadProgressDialog downloadProgressDialog = activity.progressDialog;
            if (downloadProgressDialog != null) {
                downloadProgressDialog.nextFile();
            }
        } else {
            DialogHelper dialogHelper = activity.progressDialog;
            if (dialogHelper != null) {
                dialogHelper.dismiss();
            }
        }
        if (failureCounter.count > 0) {
            Toast.makeText(activity, R.string.sorry_downloading_fail, 1).show();
        }
    }

    @Override
    public final void onCompleted(DownloadTarget downloadTarget, boolean z) {
        downloadTarget.getClass();
        DownloadBaseActivity downloadBaseActivity = activity;
        AppPreferences instance = MediaUtils.getPreferences(downloadBaseActivity);
        // The target's tag must be a ModelFileItem, or the cast throws. A null name becomes the
        // empty string, so the key is never built from null.
        ModelFileItem item = (ModelFileItem) downloadTarget.tag;
        String name = item.getName();
        String key = name == null ? "" : name;
        Number localNumber = item.getValue();
        localNumber.getClass();
        long value = localNumber.longValue();
        String key2 = "VidoNN_".concat(key);
        // For example, an item named abc with value 3 stores 3 under VidoNN_abc. The apply call
        // writes to storage asynchronously.
        instance.getPreferences().edit().putLong(key2, value).apply();
        ExtractCallback localExtractCallback =  new ExtractCallback(z, downloadBaseActivity,task);
        // The callback carries the flag, the activity and the follow-up task, and runs through the
        // main-thread helper together with the target.
        UiHelpersKt.runOnMainThread(new TemplateDeferredAction(5, downloadTarget, downloadBaseActivity, localExtractCallback));
    }

    @Override
    public final void onFailed(int i, DownloadTarget downloadTarget) {
        downloadTarget.getClass();
        DownloadProgressDialog downloadProgressDialog = activity.progressDialog;
        if (downloadProgressDialog != null) {
            downloadProgressDialog.updateProgress(i);
        }
    }
}
