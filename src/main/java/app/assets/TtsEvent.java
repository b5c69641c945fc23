package app.assets;

/** The events of a text-to-speech run. */
public enum TtsEvent {
    TTS_EVENT_START,
    TTS_EVENT_END,
    TTS_EVENT_PAUSE,
    TTS_EVENT_RESUME,
    TTS_EVENT_ERROR
}
