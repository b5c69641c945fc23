package com.alibaba.idst.nui;

import app.assets.TtsEvent;

/**
 * Stand-in for the Alibaba NUI speech SDK's text-to-speech callback, which the app hands to
 * {@link NativeNui#tts_initialize}: the engine reports each run's events, its audio data and its
 * volume through it. The stand-in engine reaches no service, so it calls none of these.
 */
public interface INativeTtsCallback {

    /** An event of a synthesis run, with the task id and the engine's result code. */
    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** A chunk of synthesised audio. */
    void onTtsDataCallback(String info, int infoLen, byte[] data);

    /** The volume of the audio being synthesised. */
    void onTtsVolCallback(int volume);
}
