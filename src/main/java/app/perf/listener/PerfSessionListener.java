/*
 * Callback interface whose implementers receive a PerfSession through onPerfSession.
 */
package app.perf.listener;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
  void onPerfSession(final PerfSession perfSession);
}
