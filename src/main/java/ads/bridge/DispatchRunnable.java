/*
 * Runs one queued dispatch. It first removes itself from the receiver's pending collection. Then,
 * unless the holder is disabled, it starts a new AsyncRequestRunnable with the same callback and
 * request on a fresh single-thread executor. When the holder is disabled, it only logs the
 * holder's error message.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;

public final class DispatchRunnable implements Callback {


    public final AsyncRequestRunnable task;
    public final ResponseCallback session;
    public final ConnectionRequest listener;

    public DispatchRunnable(AsyncRequestRunnable adSource, ResponseCallback adCallback, ConnectionRequest conversionCallback) {
        this.task = adSource;
        this.session = adCallback;
        this.listener = conversionCallback;
    }

    @Override
    public final void run() {
        AdBroadcastReceiver adBroadcastReceiver = this.task.holder.receiver;
        // Removal happens before the disabled check, so this runnable leaves pending whether or
        // not it goes on to dispatch.
        synchronized(adBroadcastReceiver) {
            adBroadcastReceiver.pending.remove(DispatchRunnable.this);
        }

        ReceiverHolder holder = this.task.holder;
        ResponseCallback adCallback1 = this.session;
        ConnectionRequest receiver1 = this.listener;
        if (holder.disabled) {
            String message = ReceiverHolder.errorMessage;
            StringFog.decrypt("", "");
            AdLog.logErrorIfEnabled(message);
        } else {
            AsyncRequestRunnable requestRunnable1 = new AsyncRequestRunnable(holder, adCallback1, receiver1);
            String tag = NetworkConstants.tag;

            try {
                // Each run creates a new executor, and any Throwable from creating it or
                // submitting the task is logged rather than rethrown.
                Executors.newSingleThreadExecutor().execute(requestRunnable1);
            } catch (Throwable error) {
                ErrorLogger.recyclerViewFilter(NetworkConstants.tag, StringFog.decrypt("", ""), error, false);
            }
        }

    }
}
