package com.alvaza.internal.editor.modal;

/**
 * The model of one media item in the engine (audio, image, video, group, effect). Everything it
 * holds lives in the native slots of {@link NativeModel}; this is the name the media models and
 * the editor use for it.
 */
public abstract class M extends NativeModel {

    public M() {
    }

    public M(M m) {
        super(m);
    }

    /**
     * The source file of the media.
     */
    public void setPath(String path) {
        setName(path);
    }

    /**
     * Fade-in and fade-out of the media's sound in ms, kept in value 13.
     */
    public void setAudioFade(int fadeIn, int fadeOut) {
        setArrayValue(13, (fadeIn & 0xFFFFFFFFL) | ((long) fadeOut << 32));
    }

    /**
     * The track the media plays on; kept with the model's values.
     */
    public void setTrack(int track) {
        setArrayValue(1, track);
    }

    /**
     * The media's place on the timeline in ms, as MusicConverter hands a music's fadeInTime and
     * fadeOutTime (its start and end on the video) and then reads it back by getOffsetX/getOffsetY.
     */
    public void setFadeInOut(int fadeIn, int fadeOut) {
        setTimelineRange(fadeIn, fadeOut);
    }
}
