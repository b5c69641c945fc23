package app.ads;

/**
 * Hears that the main screen shows another tab (mode).
 */
public interface AppOpenAds {
    void setMode(int mode);
}
