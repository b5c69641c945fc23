/*
 * Reports wall-clock time as System.currentTimeMillis(), milliseconds since the Unix epoch, which
 * can jump if the clock is reset.
 */
package app.search.config;

public class SystemTimeClock implements TimeSource {

  @Override
  public final long currentTimeMs() {
    return System.currentTimeMillis();
  }

}
