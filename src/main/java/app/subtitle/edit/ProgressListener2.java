package app.subtitle.edit;

/**
 * All values are floats. setProgress3 also takes a flag.
 */
public interface ProgressListener2 {
    void setPosition(float f);

    void setProgress3(float f, boolean z);

    void setStart(float f);
}
