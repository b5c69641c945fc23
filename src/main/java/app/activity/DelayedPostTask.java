/*
 * Schedules a follow-up TaskDispatcher for a dialog helper. run resolves the ExportViewModel from
 * the helper's lazy, takes its handler and delay from it, and posts the dispatcher on that
 * handler. Type 0 expects a DownloadProgressDialog and posts dispatcher type 26; every other type
 * expects an ExportDialog and posts dispatcher type 27.
 */
package app.activity;

import kotlin.Lazy;
import android.os.Handler;

import app.sticker.layer.TaskDispatcher;
import app.viewmodel.ExportViewModel;

// Posts the dialog's follow-up task on the application's handler after its configured delay.
public final class DelayedPostTask implements Runnable
{
    public final int type;
    public final DialogHelper target;

    public DelayedPostTask(DialogHelper target_client, int type)
    {
        this.type = type;
        this.target = target_client;
    }

    @Override
    public void run()
    {
        DialogHelper helper = this.target;

        switch(this.type) {
            case 0: {
                // The cast sits outside the try, so a target of the wrong subtype makes run throw
                // rather than return quietly.
                DownloadProgressDialog targ = (DownloadProgressDialog)(helper);
                Lazy appLazy = targ.itemLazy;
                // If resolving the lazies or posting throws, run returns without scheduling
                // anything, and the follow-up does not happen.
                try {
                    Handler handler = (Handler)( ((ExportViewModel)(appLazy.getValue())).handlerLazy.getValue() );
                    long delay_ms = ((ExportViewModel)(appLazy.getValue())).delay;
                    Runnable r = new TaskDispatcher(targ, 26);
                    handler.postDelayed(r, delay_ms);
                } catch (Exception ex) {
                    return;
                }
                return;
            }
            default: {
                ExportDialog targ = (ExportDialog)(helper);
                Lazy appLazy = targ.viewModel;
                try {
                    Handler handler = (Handler)( ((ExportViewModel)(appLazy.getValue())).handlerLazy.getValue() );
                    long delay_ms = ((ExportViewModel)(appLazy.getValue())).delay;
                    Runnable r = new TaskDispatcher(targ, 27);
                    handler.postDelayed(r, delay_ms);
                } catch (Exception ex) {
                    return;
                }
            }
        }
    }
}
