package com.dralatro.maker.publik.tts;

/** Hears the spoken audio start and end. */
public interface AudioPlayerCallback {
    void playStart();

    void playOver();
}
