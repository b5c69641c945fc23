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
     * The track the media plays on; kept with the model's values.
     */
    public void setTrack(int track) {
        setArrayValue(1, track);
    }
}
