package com.dralatro.maker.publik;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;

/**
 * The editor's player as the panels drive it: position, duration, play and pause, and the
 * video model and view it plays. Times are in milliseconds.
 */
public interface IPlayer {

    void seekTo(int position);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void start();

    void pause();

    VirtualVideoView getEditor();

    VirtualVideo getEditorVideo();
}
