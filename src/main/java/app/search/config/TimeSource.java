/*
 * Single-method millisecond clock, implemented here by boot-relative and wall-clock sources.
 */
package app.search.config;

public interface TimeSource {
  long currentTimeMs();
}
