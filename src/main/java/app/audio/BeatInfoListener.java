/*
 * Defines a single callback that receives two integer codes and an untyped payload.
 */
package app.audio;

public interface BeatInfoListener {
    void onInfo(int what, int extra, Object data);
}
