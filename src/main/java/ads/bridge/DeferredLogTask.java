/*
 * Task that, when run, queues an info event for the session's info, then sends a session event
 * with an empty JSON object.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class DeferredLogTask extends BaseTask
{
    public final AdSession3 session;
    
    public DeferredLogTask(final AdSession3 session) {
        this.session = session;
    }
    
    @Override
    public final void run() {
        final AdSession3 session = this.session;
        final SessionInfo info = session.info;
        final String eventName = StringFog.decrypt("", "");
        // Throws NullPointerException here if the session has no info, before anything is
        // submitted.
        info.getClass();
        TaskExecutor.submit(new InfoEventTask(info, eventName));
        session.sendEvent(StringFog.decrypt("", ""), new JSONObject(), null, null);
    }
}
