/*
 * Handles a received broadcast intent. When its action matches the expected value, it branches on
 * a boolean extra and posts a follow-up task to the main thread. A true extra posts
 * ServiceStartTask; otherwise AdBroadcastReceiver.shouldRetry picks RetryTask or FallbackTask.
 * Every follow-up gets this task, and so its receiver, intent and context.
 */
package ads.bridge;

import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ActionReceiverTask extends BaseTask {

    public final AdBroadcastReceiver receiver;

    public final Context context;

    public final Intent intent;

    public ActionReceiverTask(final AdBroadcastReceiver receiver, final Intent intent,
            final Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // Intent.getAction can return null, and then this call throws; the catch block reports
            // that under the receiver's tag.
            if (this.intent.getAction()
                    .equals(StringFog.decrypt("", ""))) {
                final String tag = AdBroadcastReceiver.tag;
                StringFog.decrypt("", "");
                AdLog.logDebug(tag);
                if (this.intent.getBooleanExtra(StringFog.decrypt("", ""),
                        false)) {
                    StringFog.decrypt("", "");
                    AdLog.logDebug(tag);
                    ThreadPoster.runOnMain(new ServiceStartTask(this));
                } else {
                    if (AdBroadcastReceiver.shouldRetry(
                            this.receiver, this.context)) {
                        ThreadPoster.runOnMain(new RetryTask(this));
                        // Returning here keeps a retry from also posting the fallback task.
                        return;
                    }
                    ThreadPoster.runOnMain(new FallbackTask(this));
                }
            }
        } catch (Exception ex) {
            ActionClickListener.recyclerViewFilter(AdBroadcastReceiver.tag,
                    StringFog.decrypt("", ""), ex, false);
        }
    }
}
