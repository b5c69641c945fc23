/*
 * Declares the full player contract. It covers the prepare and release lifecycle and queries for
 * state, position, buffering, duration and download size. It also covers volume, mute, repeat and
 * looping settings, listener and callback registration, and track selection and selection options.
 * Video output attaches to a SurfaceView or TextureView and is read back as dimensions and
 * rotation.
 */
package app.player2;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

public interface PlaybackController2 {

    Looper getLooper();

    PlayerState getState();

    tracks.TrackSelector getTrackSelector();

    RenderTarget getRenderTarget();

    AudioListener getAudioListener();

    selection.SelectionOptions getSelectionOptions();

    void setSelectionOptions(selection.SelectionOptions options);

    void prepare();

    int getRepeatMode();

    void setRepeatMode(int mode);

    void setListener(PlayerListener mediaToolsListener);

    void release();

    public PlayerController getController();

    boolean isPrepared();

    boolean isBuffering();

    boolean isPlaying();

    long getStartTime();

    long getDuration();

    long getTimestamp();

    long getCurrentPosition();

    long getBufferedPosition();

    int getBufferedPercentage();

    long getBufferedDuration();

    long getDownloadSize();

    BannerAdHolder getVolume();

    void setMuted(boolean muted);

    void setLooping(boolean looping);

    Diagnostics.MediaItem getMediaItem();

    int getPlaybackState();

    void setVolume(BannerAdHolder volume);

    void setCallback(PlayerListener nextCallback);

    /**
     * Each output setter has a matching release method that takes the same view.
     */
    void setSurfaceView(SurfaceView surfaceView);

    int getVideoWidth();

    int getVideoHeight();

    void setTextureView(TextureView textureView);

    void releaseSurfaceView(SurfaceView surfaceView);

    void releaseTextureView(TextureView textureView);

    int getVideoRotation();

    int getAudioSessionId();

    PlaybackStateInfo getPlaybackInfo();
}
