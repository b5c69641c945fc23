/*
 * Wraps a native playback engine for recorded media. Each setting is handed to NativeRecorder
 * under a string key, with this player as owner, and the public methods guard those calls on
 * m_nNativeContext being non-zero. Start, pause and seek requests made before preparation are
 * stored as pending flags and replayed when the MEDIA_PREPARED event arrives. Native events enter
 * through the static postEventFromNative, which either answers an output-target query on the
 * calling thread or posts a Message to EventHandler on the looper chosen at construction. While
 * playing, progressTask reposts itself to report the scaled position.
 */
package com.alvaza.recorder;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.SurfaceProvider;
import com.alvaza.recorder.modal.VisualLayerCtrl;

import utils.ListUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import app.runner.PathBuilder;

import Diagnostics.ErrorReporter;

import mediacodec.util.SwitchAdapter;

public class RecordMediaPlayer {

    protected String tag = "RecorderCore(player)";
    private EventHandler eventHandler;
    private PreparedListener preparedListener;
    private SeekCompleteListener seekCompleteListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private boolean looping;
    private VisualLayerCtrl outputFrame;

    /**
     * Seek target in ms stored by seekTo before preparation; -1 means none, and only the latest
     * request is kept until MEDIA_PREPARED applies it.
     */
    private int pendingSeekPosition = -1;

    /**
     * Set by prepareAsync and cleared on MEDIA_PREPARED, so repeated calls before completion do
     * not request preparation twice.
     */
    private boolean preparing;
    private boolean prepared;
    /**
     * Pending pause and start flags are read only on MEDIA_PREPARED; if both are set, start wins
     * and both are cleared.
     */
    private boolean pendingPause;
    private boolean pendingStart;
    private VideoSizeListener videoSizeListener;
    private FrameListener frameListener;

    /**
     * Reports the current position, then removes any queued copy of itself before reposting, so at
     * most one instance stays queued and it fires every 300 ms until pause, stop, seek completion
     * or an info event removes it.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (null != progressListener) {
                progressListener
                        .onProgress(RecordMediaPlayer.this.getCurrentPosition());

            }
            if (eventHandler != null) {
                eventHandler.removeCallbacks(progressTask);
                eventHandler.postDelayed(progressTask, 300);
            }
        }
    };
    /**
     * Scales native position and duration: at speed 1.5 a native position of 2000 ms is reported
     * as 3000 ms.
     */
    private double playbackSpeed = 1.0;
    private ProgressListener progressListener;

    public interface PreparedListener {
        void onPrepared(RecordMediaPlayer mp);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(RecordMediaPlayer mp);
    }

    public interface InfoListener {
        boolean onInfo(RecordMediaPlayer mp, int what, int extra);
    }

    public interface ErrorListener {
        boolean onError(RecordMediaPlayer mp, int framework_err, int impl_err);
    }

    public interface ProgressListener {
        void onProgress(int cur);
    }

    public interface VideoSizeListener {

        void onVideoSizeChanged(RecordMediaPlayer mediaPlayer, int width,
                                int height);
    }

    public interface FrameListener {
        void onFrame(RecordMediaPlayer mediaPlayer, int ms);
    }

    public static void native_init() {
        NativeRecorder.init();
    }

    /**
     * Only decodeFps is forwarded, under the key "decodeFps".
     */
    private void native_setup(Object recorderPlayer, boolean decodeFps) {
        NativeRecorder.set(this, "decodeFps", decodeFps);
    }

    public void native_setMixFactor(float f) {
        NativeRecorder.set(this, "mixFactor", f);
    }

    private void native_setMixHandle(Object mixHandle) {
        NativeRecorder.set(this, "mixHandle", mixHandle);
    }

    private void native_setDataSource(String path) {
        NativeRecorder.set(this, "dataSource", path);
    }

    private void native_setVideoSurface(Surface surface) {
        NativeRecorder.set(this, "surface", surface);
    }

    private void native_enableHWDecoder(boolean enable) {
        NativeRecorder.set(this, "hwDecoder", enable);
    }

    private void native_enableDropFrame(boolean enable) {
        NativeRecorder.set(this, "dropFrame", enable);
    }

    private void native_mute(boolean mute) {
        NativeRecorder.set(this, "mute", mute);
    }

    /**
     * Raises only the "prepareRequested" flag; completion is reported later through
     * postEventFromNative as MEDIA_PREPARED.
     */
    private void native_prepareAsync() {
        NativeRecorder.set(this, "prepareRequested", true);
    }

    private void native_start() {
        NativeRecorder.set(this, "playing", true);
    }

    /**
     * Stop and pause both just clear the "playing" key, so prepared state on the native side is
     * not dropped here.
     */
    private void native_stop() {
        NativeRecorder.set(this, "playing", false);
    }

    private void native_pause() {
        NativeRecorder.set(this, "playing", false);
    }

    private boolean native_isPlaying() {
        return NativeRecorder.get(this, "playing", false);
    }

    private int native_getCurrentPosition() {
        return NativeRecorder.get(this, "position", 0);
    }

    private int native_getDuration() {
        return NativeRecorder.get(this, "duration", 0);
    }

    private void native_setOutputFrame(Object outputframe) {
        NativeRecorder.set(this, "outputFrame", outputframe);
    }

    /**
     * Writes the same "position" key that native_getCurrentPosition reads, defaulting to 0.
     */
    private void native_seekTo(int msec) {
        NativeRecorder.set(this, "position", msec);
    }

    private void native_release() {
        NativeRecorder.release(this);
    }

    /**
     * Reset, release and finalize all end in NativeRecorder.release.
     */
    private void native_reset() {
        NativeRecorder.release(this);
    }

    /**
     * Times are packed as an int array in the order start, end, already in ms.
     */
    private void native_setTimeRange(int starttime, int endtime) {
        NativeRecorder.set(this, "timeRange", new int[]{starttime, endtime});
    }

    private void native_setSpeed(double speed) {
        NativeRecorder.set(this, "speed", speed);
    }

    /**
     * The three values are packed into one float array in the order saveCount, drop, avgSpeed.
     */
    private void native_setRateRange(long saveCount, long drop, float avgSpeed) {
        NativeRecorder.set(this, "rateRange", new float[]{saveCount, drop, avgSpeed});
    }

    private void native_setAutoRepeat(boolean isdoRepeat) {
        NativeRecorder.set(this, "autoRepeat", isdoRepeat);
    }

    private void native_finalize() {
        NativeRecorder.release(this);
    }

    /**
     * Returns the stored "snapshot" flag, false when none is set.
     */
    private synchronized boolean native_getSnapshot(long startTime, Bitmap bitmap, boolean accurate) {
        return NativeRecorder.get(this, "snapshot", false);
    }

    // Read and written by the native layer under this name.
    private long m_nNativeContext;
    /**
     * Width and height stay -1 until MEDIA_PREPARED or MEDIA_SET_VIDEO_SIZE supplies them, and
     * resetState puts them back to -1.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;

    /**
     * If the editor core is not initialized this returns early, so eventHandler stays null and
     * native_setup never runs; every handler-guarded path then does nothing.
     */
    private void init() {
        if (!EnhanceVideoEditor.isInitialized()) {
            ErrorReporter
                    .reportError("VidoCore not initialized!");
            return;
        }

        Looper looper;
        // Events are delivered on the constructing thread when it has a looper, otherwise on the
        // main thread.
        if ((looper = Looper.myLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else {
            eventHandler = null;
        }

        /*this context is used by native to call back,*/
        native_setup(new WeakReference<RecordMediaPlayer>(this),
                RecorderCoreImpl.getInstance().isDebugMode());
    }

    /**
     * previewUtil is assigned after init, and obtainOutput returns null while it is null.
     */
    public RecordMediaPlayer(RecorderPreviewUtil previewUtil) {
        init();
        this.previewUtil = previewUtil;
    }

    public RecordMediaPlayer() {
        this(null);
    }

    /**
     * Inner class, so it reads and writes the outer player's state fields directly as well as
     * through player.
     */
    public class EventHandler extends Handler {
        private RecordMediaPlayer player;

        public EventHandler(RecordMediaPlayer mp, Looper looper) {
            super(looper);
            player = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            // Events are ignored whenever the native context is 0.
            if (player.m_nNativeContext == 0) {
                return;
            }
            switch (msg.what) {
                case MEDIA_NOP:
                    break;
                // arg1 and arg2 carry the video size. Pending start or pause is applied first,
                // then a pending seek, and the prepared listener is notified last, so it sees the
                // player already started or seeked.
                case MEDIA_PREPARED:
                    videoWidth = msg.arg1;
                    videoHeight = msg.arg2;
                    prepared = true;
                    preparing = false;
                    if (pendingStart) {
                        pendingPause = false;
                        pendingStart = false;
                        startPlayback();
                    } else if (pendingPause) {
                        pendingPause = false;
                        pendingStart = false;
                        pauseInternal();
                    }
                    if (pendingSeekPosition >= 0) {
                        seekInternal(pendingSeekPosition);
                        pendingSeekPosition = -1;
                    }
                    if (preparedListener != null)
                        preparedListener.onPrepared(player);
                    return;
                // Seek completion also stops progress polling; it resumes only on the next
                // startPlayback.
                case MEDIA_SEEK_COMPLETE:
                    if (seekCompleteListener != null)
                        seekCompleteListener.onSeekComplete(player);
                    if (eventHandler != null) {
                        removeCallbacks(progressTask);
                    }
                    return;
                case MEDIA_ERROR:
                    if (errorListener != null) {
                        errorListener.onError(
                                player, msg.arg1, msg.arg2);
                    }
                    return;
                // Unlike the other cases this breaks instead of returning, with the same effect
                // since nothing follows the switch.
                case MEDIA_INFO:
                    if (infoListener != null) {
                        infoListener.onInfo(player, msg.arg1, msg.arg2);
                    }
                    if (eventHandler != null) {
                        removeCallbacks(progressTask);
                    }
                    break;
                // The output frame is resized to match, in addition to notifying the size
                // listener.
                case MEDIA_SET_VIDEO_SIZE:
                    videoWidth = msg.arg1;
                    videoHeight = msg.arg2;
                    if (videoSizeListener != null) {
                        videoSizeListener.onVideoSizeChanged(player,
                                videoWidth, videoHeight);
                    }
                    if (outputFrame != null) {
                        outputFrame.setSize(videoWidth, videoHeight);
                    }
                    return;
                // arg1 is passed to the listener as the frame time in ms.
                case MEDIA_FRAME:
                    if (frameListener != null) {
                        frameListener.onFrame(RecordMediaPlayer.this, msg.arg1);
                    }
                    return;
                // Unknown codes are ignored; MEDIA_COMMAND_RESULT never reaches here because
                // postEventFromNative answers it before posting.
                default:
                    String t = tag;
                    break;
            }
        }
    }

    private RecorderPreviewUtil previewUtil;

    /**
     * Returns null when no output frame or preview util is set. In readiness mode it returns Boolean.TRUE or null.
     * In surface mode it wraps the target's SurfaceTexture in a new Surface each call, or returns
     * null for any other target type.
     */
    private Object obtainOutput(boolean isSurface) {
        if (null == outputFrame || null == previewUtil) {
            return null;
        }
        // Readiness mode: arg1 non-zero from native means the layer is only attached, not turned
        // into a Surface.
        if (!isSurface) {
            if (previewUtil.attachLayer(outputFrame)) {
                return Boolean.TRUE;
            }
            return null;
        }

        // applyLayer may return a SurfaceProvider or a bare SurfaceTexture; both are wrapped in a
        // new Surface for the decoder to render into.
        Object obj = previewUtil.applyLayer(outputFrame);
        if (obj instanceof SurfaceProvider) {
            Surface surface = new Surface(((SurfaceProvider) obj)
                    .getSurfaceTexture());
            return surface;
        } else if (obj instanceof SurfaceTexture) {
            Surface surface = new Surface((SurfaceTexture) obj);
            return surface;
        }

        return null;
    }

    /**
     * MEDIA_COMMAND_RESULT is handled synchronously and never queued; the other codes are
     * dispatched by EventHandler.
     */
    private static final int MEDIA_NOP = 0;
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_SEEK_COMPLETE = 2;
    private static final int MEDIA_FRAME = 4;
    private static final int MEDIA_SET_VIDEO_SIZE = 5;

    private static final int MEDIA_INFO = 100;
    private static final int MEDIA_ERROR = 200;
    private static final int MEDIA_COMMAND_RESULT = 300;

    /**
     * Before preparation, the seek is stored and preparation is requested; MEDIA_PREPARED later
     * applies it.
     */
    public final void seekTo(int msec) {
        if (prepared) {
            logState(ListUtils.concat(msec, "seekTo "));
            seekInternal(msec);
        } else {
            pendingSeekPosition = msec;
            prepareAsync();
        }
    }

    /**
     * Silently ignored when the native context is 0.
     */
    public void seekInternal(int msec) {
        if (0 != m_nNativeContext) {
            native_seekTo(msec);
        }
    }

    public final void setHwDecoderEnabled(boolean isEnable) {
        native_enableHWDecoder(isEnable);
    }

    public double getPlaybackSpeed() {
        return (double) playbackSpeed;
    }

    /**
     * Example: start() then pause() before preparation leaves both pending flags set, and
     * MEDIA_PREPARED starts playback.
     */
    public final void pause() {
        logState("pause");

        if (0 == m_nNativeContext) {
            return;
        }
        if (!prepared) {
            prepareAsync();
            pendingPause = true;
        } else {
            pauseInternal();
        }
    }

    /**
     * Starts or resumes playback.
     */
    public final void start() {
        logState("start");
        // Unlike pause, this does not check the native context; prepareAsync does, but
        // pendingStart is still set.
        if (!prepared) {
            prepareAsync();
            pendingStart = true;
        } else if (!isPlaying())
            startPlayback();
    }

    private void logState(String msg) {
        RecorderCoreImpl.getInstance().isDebugMode();
    }


    /**
     * Also stops progress polling; the native context is not checked here.
     */
    public void pauseInternal() {
        native_pause();
        if (eventHandler != null) {
            eventHandler.removeCallbacks(progressTask);
        }
    }

    /**
     * First progress report comes after 100 ms, later ones every 300 ms.
     */
    public void startPlayback() {
        if (0 != m_nNativeContext) {
            native_start();
            if (eventHandler != null) {
                eventHandler.postDelayed(progressTask, 100);
            }
        }
    }

    public final boolean isPlaying() {
        if (0 != m_nNativeContext) {
            return native_isPlaying();
        }
        return false;
    }

    /**
     * Native values are multiplied by playbackSpeed and truncated to int.
     */
    public final int getCurrentPosition() {
        return (int) (native_getCurrentPosition() * playbackSpeed);
    }

    public final int getDuration() {
        return (int) (native_getDuration() * playbackSpeed);
    }

    /**
     * Prepared stays true, so a later start resumes without preparing again.
     */
    public final void stop() {
        logState("stop");

        if ((0 != m_nNativeContext)) {
            native_stop();
            if (eventHandler != null) {
                eventHandler.removeCallbacks(progressTask);
            }
        }
    }

    /**
     * Releases resources associated with this player and drops all listeners.
     */
    public void release() {
        resetState();
        preparedListener = null;
        seekCompleteListener = null;
        errorListener = null;
        infoListener = null;
        videoSizeListener = null;
        progressListener = null;
        frameListener = null;
        if (0 != m_nNativeContext) {
            setMixHandle((Recorder) null);
            native_release();
        }
        if (eventHandler != null) {
            eventHandler.removeCallbacks(progressTask);
        }
    }

    /**
     * Resets the player to its uninitialized state.
     */
    public final void reset() {
        logState("resetAndPlay");
        if (eventHandler != null) {
            eventHandler.removeCallbacks(progressTask);
        }

        if (0 != m_nNativeContext) {
            native_reset();
        }
        resetState();
        prepared = false;
        preparing = false;
        pendingPause = false;
        pendingStart = false;
        pendingSeekPosition = -1;
    }

    /**
     * Seconds are converted to ms and truncated: 1.2345 s becomes 1234 ms.
     */
    public final void setTimeRange(float startTime, float endTime) {
        native_setTimeRange((int) (startTime * 1000),
                (int) (endTime * 1000));
    }

    /**
     * Pauses if playing but never restarts; the caller must call start to resume at the new speed.
     */
    public RecordMediaPlayer setPlaybackSpeed(double speed) {

        if (isPlaying()) {
            pause();
        }
        playbackSpeed = speed;
        logState("Play speed:" + speed);
        native_setSpeed(speed);
        return this;
    }

    @Override
    public void finalize() {
        if (0 != m_nNativeContext) {
            native_finalize();
        }
    }

    public RecordMediaPlayer setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Only the cached video size is reset here; the preparation flags are cleared by reset.
     */
    private final void resetState() {
        videoWidth = -1;
        videoHeight = -1;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Does nothing while a preparation is already in flight or when there is no native context,
     * and preparing stays false in that case.
     */
    public final void prepareAsync() {
        if (!preparing && 0 != m_nNativeContext) {
            native_prepareAsync();
            preparing = true;
        }
    }

    public final void setAutoRepeat(boolean isdoRepeat) {
        native_setAutoRepeat(isdoRepeat);
    }

    /**
     * outputFrame must be non-null because its visual is read immediately; it is also kept for
     * later size updates and output queries.
     */
    public final void setOutputFrame(VisualLayerCtrl outputFrame) {
        this.outputFrame = outputFrame;
        native_setOutputFrame(outputFrame.getVisual());
    }

    /**
     * A null or nonexistent path goes to SwitchAdapter.throwIoException; the existence check uses
     * the untrimmed path, while the trimmed path is what gets stored.
     */
    public final void setDataSource(String path) {
        if (path == null || !(new File(path)).exists()) {
            SwitchAdapter.throwIoException(PathBuilder.concat("Invalid path: ", path));
            return;
        }

        native_setDataSource(path.trim());
    }

    public void setMixHandle(Recorder rec) {
        native_setMixHandle(rec);
    }

    public final void setPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    public final void setSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public final void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public final void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    long timestamp;

    /**
     * Static entry point for native callbacks. The player is held through a WeakReference, so a
     * collected player drops every event.
     */
    private static Object postEventFromNative(Object mediaplayer_ref,
                                              int what, int arg1, int arg2, Object obj) {

        RecordMediaPlayer mp = (RecordMediaPlayer) ((WeakReference<RecordMediaPlayer>) mediaplayer_ref)
                .get();
        if (mp == null) {
            return null;
        }

        // Native side asks synchronously for the output target.
        if (what == MEDIA_COMMAND_RESULT) {
            // arg1 == 0 asks for a Surface, anything else asks only for readiness; the result is
            // returned directly to the native caller.
            Object ret = mp.obtainOutput(0 == arg1);
            return ret;
        }

        // Without a handler, asynchronous events are dropped.
        if (mp.eventHandler == null) {
            return null;
        }

        Message m = mp.eventHandler.obtainMessage(what, arg1, arg2, obj);
        mp.eventHandler.sendMessage(m);
        return null;
    }

    /** The timeline time (ms) at which this player was first synced. */
    long startPosition;
    /**
     * Flag set by setNeedSeek and read back through isNeedSeek; this class does not act on it
     * itself.
     */
    private boolean needSeek;

    /** Asks the next sync to seek the player to the timeline. */
    public void setNeedSeek(boolean needSeek) {
        this.needSeek = needSeek;
    }

    public boolean isNeedSeek() {
        return needSeek;
    }
}
