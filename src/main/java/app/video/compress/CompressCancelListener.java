/*
 * Callback contract adding a cancel hook to the video-attached callback.
 */
package app.video.compress;

public interface CompressCancelListener extends VirtualVideoListener {
    void onCancel();
}
