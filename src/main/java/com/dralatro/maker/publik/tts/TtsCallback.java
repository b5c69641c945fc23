/*
 * Listener for the start, end and error of a synthesis run.
 */
package com.dralatro.maker.publik.tts;

public interface TtsCallback {
     void ttsStart(boolean bSaveWave);
     void ttsError(int retCode);
     void ttsEnd();
}
