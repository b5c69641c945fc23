/*
 * Runs one recording session whose work is done on its own HandlerThread: start() posts MSG_START,
 * doStart configures the session through NativeRecorder and marks it started, and requestStop
 * posts MSG_REQUEST_STOP, which doStop handles by stopping and resetting every flag. While
 * started, submitFrames stores each frame array with NativeRecorder and posts MSG_SUBMIT_FRAMES so
 * the encode step runs on that thread. Events come back through the static postEventFromNative: an
 * error stops the session and notifies both the listener and RecorderCoreImpl, and progress
 * updates frameCount. The state flags are read and written under the object's monitor, because
 * callers and the handler thread both touch them.
 */
package com.alvaza.recorder;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.core.models.MusicFilterType;
import com.alvaza.internal.editor.SurfaceRenderer;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.recorder.camera.Logger2;

import java.lang.ref.WeakReference;

class Recorder implements Handler.Callback {

    // written by the native layer
    private long m_lNativeContext;
    /**
     * Set from progress events (what == 2) and reset to 0 by start(); RecorderPreviewUtil adds it
     * to the core duration to form a timestamp.
     */
    private int frameCount;
    /**
     * True from start() until doStart finishes, so it marks a start that is queued but not yet
     * handled.
     */
    private boolean recording;
    /**
     * When true, doStart skips the native start and at once requests a stop.
     */
    private boolean previewOnly;
    private RecordListener listener;
    private Handler handler;
    /**
     * Set only when native_startRecord returns a positive value; pause, initFeatures, submitFrames
     * and doStop all depend on it.
     */
    private boolean started;
    /**
     * Lets requestStop post a single stop message until doStop clears it; it also blocks
     * submitFrames in the meantime.
     */
    private boolean stopRequested;
    private boolean audioMuted;
    private HandlerThread handlerThread;
    /**
     * Set through setAudioEnabled; submitFrames forwards frames only while it is true.
     */
    private boolean encodeFrames;
    private boolean paused;
    /**
     * Makes a second doStop return at once while a stop is already running.
     */
    private boolean stopping;

    /**
     * Of the values passed to native_setup, only the debug flag is stored. The HandlerThread has
     * to be running before start(), because start() posts to its handler without a null check.
     */
    public Recorder(Context context, int index) {
        native_setup(new WeakReference<>(this), RecorderCoreImpl.getInstance().isDebugMode(), index);

        handlerThread = new HandlerThread("RecorderThread-"
                + hashCode() + "(" + index + ")");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);

    }

    private RecorderSettings getConfig() {
        return RecorderCoreImpl.getInstance().ensureConfig();
    }

    /**
     * Maps the native code through NativeErrorInfo; an unknown code keeps its raw value and an
     * empty message. doStop(true) runs first, so the session state is already cleared when the
     * listener and core are told.
     */
    private void onError(int errorCode) {
        String error = "";
        NativeErrorInfo info = NativeErrorInfo.findByCode(errorCode);
        if (info != null) {
            error = info.errorInfo;
            errorCode = info.appResult;
        }
        Logger2.log("Recorder got error:" + errorCode + ",info:"
                + error);

        // A code that maps to 0 would read as success, so it is reported as -1.
        if (errorCode == 0)
            errorCode = -1;

        doStop(true);
        if (listener != null) {
            listener.onResult(errorCode, error);
        }
        RecorderCoreImpl.getInstance().notifyRecordFailed(errorCode, error);
    }

    public void onReset() {
    }

    /**
     * Runs on the handler thread. For a real recording, the music filter, orientation and (only
     * when above 0) beauty level are applied before native_startRecord, so they take effect from
     * the first frame. A positive result means success and is normalized to 1.
     */
    private void doStart() {
        int error = 0;
        String errorInfo = "";
        if (!previewOnly) {
            MusicFilterType filterType = RecorderCoreImpl.getInstance().getMusicFilter();
            if (filterType != null) {
                setMusicType(filterType.ordinal());
            }

            setRotation(RecorderCoreImpl.getInstance().getOrientation());
            int layout = RecorderCoreImpl.getInstance().getBeautyLevel();
            if (layout > 0)
                setLayout(layout);

            error = native_startRecord();
        }


        // Covers both a failed start and preview-only mode, where error is still 0; in
        // preview-only mode with no NativeErrorInfo entry for 0, the listener gets onResult(0,
        // "").
        if (error <= 0) {
            NativeErrorInfo info = NativeErrorInfo.findByCode(error);
            if (info != null) {
                errorInfo = info.errorInfo;
                error = info.appResult;
                Logger2.log("onStartRecord:" + error + "," + errorInfo);
            } else
                Logger2.log("onStartRecord:" + error);
            // A failed real start that maps to 0 becomes -1; preview-only keeps the mapped value.
            if (error == 0 && !previewOnly)
                error = -1;

            if (listener != null) {
                listener.onResult(error, errorInfo);
            }

        } else {
            error = 1;
            setStarted(true);

        }

        // Cleared on every outcome; from here on, isStarted tells whether a session is live.
        synchronized (this) {
            recording = false;
        }


        if (previewOnly) {

            // started is still false here, so the resulting doStop only clears stopRequested and
            // sends no end notice.
            requestStop(false);
        } else
            RecorderCoreImpl.getInstance().notifyRecordBegin(error, errorInfo);
    }

    /**
     * Static entry point for events; the weak reference lets the Recorder be collected, and the
     * method returns without effect once it has been. what 1 carries an error code in arg1; what 2
     * carries progress in arg1 and arg2.
     */
    @SuppressWarnings("unused")
    private static Object postEventFromNative(Object o_ref, int what, int arg1,
                                              int arg2, Object obj) {
        Recorder recorder = (Recorder) ((WeakReference) o_ref).get();
        if (recorder == null)
            return null;
        if (what == 1) {
            recorder.onError(arg1);
        } else if (what == 2) {
            recorder.frameCount = arg1;
            RecorderCoreImpl.getInstance().postStatus(arg1, arg2);
        }
        return null;
    }

    public int pause() {
        if (isStarted()) {
            // Pending encode messages are dropped so no encode step runs after the pause; returns
            // -1 when not started.
            if (handler != null)
                handler.removeMessages(MSG_SUBMIT_FRAMES);
            paused = true;
            return native_pauseRecord();
        }
        return -1;
    }

    public int resume() {
        // Returns -1 unless a pause is in effect.
        if (isPaused()) {
            paused = false;
            return native_continueRecord();
        }
        return -1;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized void setRecording(boolean value) {
        recording = value;
    }

    public void setTimestamp(long value) {
    }

    public void setMetadata(String key, String value, double timestamp) {
        // The timestamp is scaled by 10000 and truncated, so 1.23456 becomes 12345; key and value
        // go as a two-element array.
        native_applyFeature(8, (int) (timestamp * 10000), 0, new Object[]{key, value});
    }

    public void setMusicType(int value) {
        native_applyFeature(6, value, 0, null);
    }

    public void setAudioMuted(boolean value) {
        audioMuted = value;
        // The local copy backs isAudioMuted; the feature receives 1 or 0.
        native_applyFeature(5, value ? 1 : 0, 0, null);
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setOutputMode(int value) {
        native_applyFeature(4, value, 0, null);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void onPrepare() {
    }

    public boolean initializeTransmit(EGLContext context) {
        // native_initializeTransmit always returns 1, so this returns true whenever the call
        // completes.
        return native_initializeTransmit(context.getNativeHandle()) >= 0;
    }

    public int uninitializeTransmit() {
        NativeRecorder.set(this, "transmit", null);
        return 1;
    }

    public void initFeatures(SurfaceRenderer renderer) {
        // Encoder settings are applied only before a session starts; once started, the call does
        // nothing.
        if (!isStarted()) {
            RecorderSettings config = getConfig();

            // value1 carries the front-mirror flag, and the pointer carries the video
            // configuration values.
            native_applyFeature(Recorder_SetVideoEncoder, (config.isEnableFrontMirror() ? 1 : 0), 0,
                    config.getVideoConfiguration().getValues());

            native_applyFeature(Recorder_SetAudioEncoder, 0, 0, getConfig().getAudioConfig().toArray());
            native_applyFeature(Recorder_SetHardwareAccelerated, config.isEnableHW() ? 1 : 0, 0, null);
            native_applyFeature(Recorder_SetPreviewListener, 0, 0, renderer);
        }
    }


    public int transmitAudio(byte[] audio) {
        // Only data and count reach NativeRecorder.write through this helper; here count is 0.
        return native_audioMixEncodeAndTransmit(0, audio, 1, 0, 0);
    }

    public int transmitAudioMix(int size, byte[] audio, float volume, int sampleSize, int sampleRate) {
        // A size of 0 or below returns -1 without writing.
        return (size > 0 ? native_audioMixEncodeAndTransmit(size, audio, volume, sampleSize, sampleRate) : -1);
    }

    public synchronized void setPreviewOnly(boolean value) {
        previewOnly = value;
    }

    private synchronized void setStarted(boolean started) {
        this.started = started;
    }

    private void doStop(boolean notify) {
        synchronized (this) {
            // If no session is running, only the stop request is cleared, so a later requestStop
            // can be posted again.
            if (!started) {
                stopRequested = false;
                return;
            }
            if (stopping)
                return;
            stopping = true;
        }
        int error = 0;
        String errorInfo = "";
        // Pending encode messages are dropped before the stop so no encode follows it.
        if (handler != null)
            handler.removeMessages(MSG_SUBMIT_FRAMES);
        error = native_stopRecord();
        if (notify) {
            // Results of 0 or below map through NativeErrorInfo, and unknown codes become -1;
            // positive results are passed on as they are.
            if (error <= 0) {
                NativeErrorInfo info = NativeErrorInfo.findByCode(error);
                if (info != null) {
                    errorInfo = info.errorInfo;
                    error = info.appResult;
                }else
                    error = -1;
            }
            RecorderCoreImpl.getInstance().notifyRecordEnd(error, errorInfo);
        }

        // Every flag is reset together under the lock so readers never see a half-stopped state.
        synchronized (this) {
            recording = false;
            stopRequested = false;
            paused = false;
            started = false;
            stopping = false;
        }
        setStarted(false);

    }

    /**
     * Returns true only for the first call until doStop runs; any queued stop is replaced, so at
     * most one is pending, and notify travels as arg1 (1 or 0).
     */
    public synchronized boolean requestStop(boolean notify) {
        if (!stopRequested) {
            stopRequested = true;
            if (handler != null) {
                handler.removeMessages(MSG_REQUEST_STOP);
                handler.obtainMessage(MSG_REQUEST_STOP, notify ? 1 : 0, 0).sendToTarget();
            }

            return true;

        } else
            return false;

    }

    public synchronized boolean isStarted() {
        return started;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    public synchronized void setAudioEnabled(boolean encodeFrames) {
        this.encodeFrames = encodeFrames;
    }

    public int audioEncodeAndTransmit(short[] data, int d) {
        // The short samples and d are passed straight to NativeRecorder.write.
        return NativeRecorder.write(this, data, d);
    }

    public boolean isEncoding() {
        return false;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setLayout(int value) {
        native_applyFeature(7, value, 0, null);
    }

    public void setRotation(int value) {
        native_applyFeature(10, value, 0, null);
    }

    public void start() throws RecorderException {
        // Throws code -4 while a session is live.
        if (isStarted()) {
            throw new RecorderException(-4, "Recording...");
        }

        // recording is set in the same locked step as posting MSG_START, so isRecording is true
        // before the handler thread runs doStart; any start still queued is removed.
        synchronized (this) {
            this.recording = true;
            handler.removeMessages(MSG_START);
            handler.obtainMessage(MSG_START).sendToTarget();
        }

        frameCount = 0;
    }

    /**
     * quitSafely lets messages already due run before the thread ends; the native release runs
     * only if the native layer set a context.
     */
    public void release() {
        if (handlerThread != null) {
            handler.removeMessages(MSG_SUBMIT_FRAMES);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }

        if (m_lNativeContext != 0) {
            native_release();
        }
    }

    public void submitFrames(NativeModel[] models, long timestamp) {
        // Frames are forwarded only while started, not stopping, frame submission is on and not
        // paused; a non-empty array posts one encode message, and an empty array posts none.
        if (!stopRequested
                && started && encodeFrames) {
            if (!paused) {
                int count = native_setRecordFrames(models, timestamp);
                if (count >= 1) {
                    if (handler != null)
                        handler.obtainMessage(MSG_SUBMIT_FRAMES).sendToTarget();
                }
            }
        }
    }


    private Object native_applyFeature(int id, int value1, int value2,
                                              Object pointer) {
        return NativeRecorder.applyFeature(this, id, value1, value2, pointer);
    }

    private int native_audioMixEncodeAndTransmit(int count, byte[] data,
                                                        float start, int channels, int rate) {
        return NativeRecorder.write(this, data, count);
    }

    private int native_initializeTransmit(long sharedContext) {
        NativeRecorder.set(this, "transmit", sharedContext);
        return 1;
    }

    private int native_pauseRecord() {
        NativeRecorder.set(this, "paused", true);
        return 1;
    }

    private int native_continueRecord() {
        NativeRecorder.set(this, "paused", false);
        return 1;
    }

    public static void native_init() {
        NativeRecorder.init();
    }

    private void native_setup(Object weakRecorder, boolean debug,
                                     int reserve) {
        NativeRecorder.set(this, "debug", debug);
    }

    private void native_release() {
        NativeRecorder.release(this);
    }

    private int native_startRecord() {
        return NativeRecorder.startRecord(this);
    }

    private int native_stopRecord() {
        return NativeRecorder.stopRecord(this);
    }

    /**
     * The returned count is the array length, which is what submitFrames checks.
     */
    private int native_setRecordFrames(Object[] frames, long timestamp) {
        NativeRecorder.set(this, "frames", frames);
        return frames.length;
    }

    public static int apiIsRDEncyptVideo(String fileLocation) {
        return NativeRecorder.isEncryptedVideo(fileLocation);
    }

    public static int apiRDVideoEncypt(String encyptFileLocation) {
        return NativeRecorder.encryptVideo(encyptFileLocation);
    }

    public void onStatus(int what, int timestamp) {
    }

    public interface RecordListener {
        void onResult(int code, String info);
    }

    /**
     * Message ids dispatched by handleMessage.
     */
    private static final int MSG_START = 1;
    private static final int MSG_REQUEST_STOP = 2;
    private static final int MSG_SUBMIT_FRAMES = 3;

    /**
     * Feature ids used by initFeatures; the other setters pass literal ids.
     */
    private static int Recorder_SetAudioEncoder = 2;
    private static int Recorder_SetVideoEncoder = 1;

    private static int Recorder_SetPreviewListener = 9;
    private static int Recorder_SetHardwareAccelerated = 3;

    /**
     * Returning false for an unknown id lets Handler fall back to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                doStart();
                break;
            case MSG_SUBMIT_FRAMES:
                native_encodeFrames();
                break;
            case MSG_REQUEST_STOP:
                doStop(msg.arg1 == 1);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Clears the stored frame entry when an encode message is handled.
     */
    private void native_encodeFrames() {
        NativeRecorder.set(this, "frames", null);
    }

    /** An external source's encode size: the encoder reads it from the video settings (initFeatures). */
    public void setSize(int width, int height) {
        getConfig().setVideoParams(width, height);
    }
}
