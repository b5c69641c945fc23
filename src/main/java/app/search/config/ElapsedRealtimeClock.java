/*
 * Reports time as SystemClock.elapsedRealtime(), milliseconds since boot, including time spent
 * asleep.
 */
package app.search.config;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements TimeSource {

  @Override
  public final long currentTimeMs() {
    return SystemClock.elapsedRealtime();
  }

}
