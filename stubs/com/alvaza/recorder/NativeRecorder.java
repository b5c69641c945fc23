package com.alvaza.recorder;

import android.graphics.SurfaceTexture;

import com.alvaza.internal.editor.SurfaceProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the native recorder library (behind the native methods of Recorder,
 * RecorderPreviewUtil and RecordMediaPlayer): keeps the state it is given, no real encoding. A
 * recorder's output file is the path its start feature (8) names; while it records, the PCM it is
 * handed is written to that file as it comes. A layer the preview applies (its feature 1) gets a
 * texture to draw its source into, as the renderer gives one. No media is decoded, so a player
 * never reports itself prepared, and no video counts as encrypted.
 */
final class NativeRecorder {
    private static final int FEATURE_OUTPUT = 8;
    private static final Map<Object, Map<String, Object>> states = new WeakHashMap<>();

    private NativeRecorder() {
    }

    /** Loading the library: nothing to load. */
    static void init() {
    }

    static synchronized void set(Object owner, String key, Object value) {
        states.computeIfAbsent(owner, o -> new HashMap<>()).put(key, value);
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(Object owner, String key, T fallback) {
        Map<String, Object> state = states.get(owner);
        Object value = state != null ? state.get(key) : null;
        return value != null ? (T) value : fallback;
    }

    static synchronized void release(Object owner) {
        stopRecord(owner);
        states.remove(owner);
    }

    /** Keeps a feature's values under its id; a layer the preview applies gets its texture. */
    static Object applyFeature(Object owner, int id, int value1, int value2, Object object) {
        set(owner, "feature" + id, object != null ? object : new int[]{value1, value2});
        if (owner instanceof RecorderPreviewUtil && id == 1 && object != null) {
            SurfaceTexture texture = get(object, "texture", null);
            if (texture == null) {
                set(object, "texture", texture = new SurfaceTexture(0));
            }
            final SurfaceTexture layerTexture = texture;
            return (SurfaceProvider) () -> layerTexture;
        }
        return null;
    }

    /** Opens the output file the start feature names: 1, or -1 when none is named or it can't be written. */
    static synchronized int startRecord(Object owner) {
        Object output = get(owner, "feature" + FEATURE_OUTPUT, null);
        if (!(output instanceof Object[]) || !(((Object[]) output)[0] instanceof String)) {
            return -1;
        }
        try {
            set(owner, "output", new FileOutputStream((String) ((Object[]) output)[0]));
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }

    static synchronized int stopRecord(Object owner) {
        FileOutputStream out = get(owner, "output", null);
        if (out == null) {
            return -1;
        }
        set(owner, "output", null);
        try {
            out.close();
        } catch (IOException ignored) {
        }
        return 1;
    }

    /** Writes 16-bit PCM (little-endian) to the output while recording and not paused; returns the samples taken. */
    static int write(Object owner, short[] pcm, int count) {
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            bytes[2 * i] = (byte) pcm[i];
            bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        return write(owner, bytes, bytes.length) > 0 ? count : 0;
    }

    static synchronized int write(Object owner, byte[] data, int length) {
        FileOutputStream out = get(owner, "output", null);
        if (out != null && !get(owner, "paused", false)) {
            try {
                out.write(data, 0, Math.min(length, data.length));
            } catch (IOException e) {
                return -1;
            }
        }
        return length;
    }

    static int encryptVideo(String path) {
        return -1; // nothing is encrypted
    }

    static int isEncryptedVideo(String path) {
        return 0;
    }
}
