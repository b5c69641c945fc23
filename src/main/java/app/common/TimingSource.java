package app.common;

/**
 * Abstract source of elapsed, start and end times, all as long values.
 */
public abstract class TimingSource {
    public abstract long getElapsed();
    public abstract long getStartTime();
    public abstract long getEndTime();
}
