/*
 * Sends a session report for an activity either the first time or again after a restore has marked
 * it deferred. run posts an ActivityResumeHandler, marks the session pending and not cancelled,
 * then sends either an empty report or one flagged as already reported.
 */
package ads.bridge;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendReportTask extends BaseTask {
  public final Activity activity;
  public final AdSession2 session;

  public SendReportTask(AdSession2 s, Activity a) {
    session = s;
    activity = a;
  }

  @Override
  public final void run() {
    final AdSession2 session = this.session;
    final Activity activity = this.activity;
    if (AdSession2.canRun(session, activity)) {
      ThreadPoster.postOrExecute(new ActivityResumeHandler(SendReportTask.this));
      session.cancelled = false;
      session.pending = true;
      // Nothing is sent if the activity is finishing, or if a report was already sent and no
      // restore deferred it; for example, reported=true and deferred=false sends nothing.
      if ((!session.reported || session.deferred) && !activity.isFinishing()) {
        // The activity's hash code in hex is the identifier handed to sendReport.
        final String email = Integer.toHexString(activity.hashCode());
        if (!session.reported) {
          session.reported = true;
          session.sendReport(new JSONObject(), email, activity);
        } else {
          final JSONObject report = new JSONObject();
          try {
            report.put(ReportKeys.REPORTED_KEY, true);
          } catch (JSONException e) {
            final String tag = AdSession2.TAG;
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            AdLog.logError(tag);
          }
          session.sendReport(report, email, activity);
        }
      }
      // Cleared on every run that passes canRun, so a deferred resend happens at most once per
      // restore.
      session.deferred = false;
    }
  }
}
