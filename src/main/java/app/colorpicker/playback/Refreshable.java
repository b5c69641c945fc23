/*
 * Declares one no-argument callback, refresh, for implementers to supply.
 */
package app.colorpicker.playback;

public interface Refreshable {
    void refresh();
}
