package app.ads;

/**
 * Hears that the main screen shows another tab (mode).
 */
public interface TabModeListener {
    void setMode(int mode);
}
