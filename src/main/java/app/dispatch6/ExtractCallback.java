package app.dispatch6;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;

import app.activity.DownloadProgressDialog;
import app.callback2.NoArgFunction;
import kotlin.Unit;

/**
 * Runs on the main thread once a downloaded resource has been unpacked: while more files are
 * queued the download queue goes on with the next one; after the last file the progress dialog
 * closes and the task that waited for the resources runs.
 */
public final class ExtractCallback implements NoArgFunction {
    public final boolean hasNext;
    public final DownloadBaseActivity activity;
    public final NoArgFunction task;

    public ExtractCallback(boolean hasNext, DownloadBaseActivity activity, NoArgFunction task) {
        this.hasNext = hasNext;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public Object invoke() {
        if (hasNext) {
            activity.getDownloadQueue().processNext();
            return Unit.INSTANCE;
        }
        DownloadProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        task.invoke();
        return Unit.INSTANCE;
    }
}
