/*
 * Task that, when run, first queues a session-event record and then sends an event with an empty
 * JSON body through the session.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ReportEventTask extends BaseTask {
    public final AdSession3 session;

    public ReportEventTask(final AdSession3 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        TaskRunner.post(new AddSessionEventTask(session.sessionInfo, StringFog.decrypt("", "")));
        session.sendEvent(StringFog.decrypt("", ""), new JSONObject(), null, null);
    }
}
