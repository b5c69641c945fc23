/*
 * Restores an AdSession2's report flags from a saved Bundle, but only when canRun accepts the
 * session for the given activity.
 */
package ads.bridge;

import android.app.Activity;
import android.os.Bundle;

public final class RestoreStateTask extends BaseTask {
  public final Activity activity;
  public final Bundle savedState;

  public final AdSession2 session;

  public RestoreStateTask(AdSession2 s, Activity a, Bundle state) {
    session = s;
    activity = a;
    savedState = state;
  }

  @Override
  public final void run() {
    if (AdSession2.canRun(session, activity)) {
      session.lock.getClass();
      // Cleared first so that pending ends up true only when the bundle says a report was already
      // sent.
      session.pending = false;
      final Bundle savedState = this.savedState;
      // With saved state, reported is read from the bundle and pending follows it, and deferred is
      // set so that the next SendReportTask run resends; without state, reported is cleared.
      if (savedState != null) {
        if ((session.reported = savedState.getBoolean(AdSession2.REPORTED_KEY))) {
          session.pending = true;
        }
        session.deferred = true;
      } else {
        session.reported = false;
      }
    }
  }
}
