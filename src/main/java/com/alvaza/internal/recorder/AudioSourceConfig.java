/*
 * Pairs a source count with a PCM encoding; AudioRecorder uses DEFAULT, 16-bit with 2, as its
 * buffer divisor.
 */
package com.alvaza.internal.recorder;

import android.media.AudioFormat;

enum AudioSourceConfig {
    ALTERNATE(1, AudioFormat.ENCODING_PCM_8BIT),
    DEFAULT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int sourceId, encoding;
    
    AudioSourceConfig(int sourceId, int encoding) {
        this.sourceId = sourceId;
        this.encoding = encoding;
    }
    
    public int getSourceId() { return sourceId; }
    
    public int getEncoding() { return encoding; }
}
