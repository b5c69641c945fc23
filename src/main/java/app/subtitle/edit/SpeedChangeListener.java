/*
 * Callback interface that receives float position, start and progress updates.
 */
package app.subtitle.edit;

public interface SpeedChangeListener {
    void setPosition(float f);

    void setProgress3(float f, boolean z);

    void setStart(float f);
}
