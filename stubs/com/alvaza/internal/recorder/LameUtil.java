package com.alvaza.internal.recorder;

/**
 * Stand-in for the native LAME MP3 encoder of the engine's audio recorder. No MP3 encoder is
 * available, so encode hands back the recorded samples as raw 16-bit little-endian PCM (the left
 * channel), which the recorder writes to its file as it would write MP3 frames.
 */
public final class LameUtil {
    private LameUtil() {
    }

    /** Raw PCM needs no set-up. */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
    }

    /** Copies up to samples values of left into out; returns the bytes written. */
    public static int encode(short[] left, short[] right, int samples, byte[] out) {
        int count = Math.min(samples, Math.min(left.length, out.length / 2));
        for (int i = 0; i < count; i++) {
            out[2 * i] = (byte) (left[i] & 0xff);
            out[2 * i + 1] = (byte) ((left[i] >> 8) & 0xff);
        }
        return count * 2;
    }

    /** Nothing is buffered, so nothing is left to flush. */
    public static int flush(byte[] out) {
        return 0;
    }

    public static void close() {
    }
}
