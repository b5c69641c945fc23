/*
 * Callbacks for a float progress control: value changes, start and stop of tracking.
 */
package app.subtitle.edit;

public interface ProgressListener
{
    void onProgressChanged(float progress, boolean isUser);

    void onStartTracking(float progress);

    void onStopTracking(float progress);
}
