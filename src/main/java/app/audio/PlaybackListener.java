/*
 * Abstract playback callback whose shouldCancel ignores time and duration and returns isCancelled,
 * which is false unless overridden.
 */
package app.audio;

public abstract class PlaybackListener {
    public abstract void reset();

    public abstract void release();

    public boolean isCancelled() {
        return false;
    }

    public abstract void setProgress2(float progress);

    public boolean shouldCancel(int time, int duration) {
        return isCancelled();
    }
}
