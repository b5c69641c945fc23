/*
 * Adapts a Recorder to the IRecorderSourceCustom interface so that an external GL surface can feed
 * video and audio for encoding. initialize stores the surface and video size, pushes the size into
 * the shared recorder config and binds the recorder to the current EGL context. setOutput then
 * sets the file metadata and prepares the recorder. Audio and video calls succeed only while the
 * recorder exists and reports started. release and recycle both drop the recorder under this
 * object's lock; recycle does so on the GL thread after uninitializing transmission.
 */
package com.alvaza.recorder;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.alvaza.internal.editor.SurfaceRenderer;
import com.alvaza.recorder.api.IRecorderSourceCustom;

public class CustomRecorderSource implements IRecorderSourceCustom {

    private Recorder recorder;
    private GLSurfaceView surfaceView;
    private int width;
    private int height;

    public CustomRecorderSource(Context context) {
        recorder = new Recorder(context, 2);
    }

    /**
     * Writes the stored width and height into the singleton config; before initialize runs, both
     * are 0.
     */
    private void applyConfig() {
        if (recorder != null) {
            RecorderCoreImpl.getInstance().ensureConfig().setVideoParams(width, height);
            recorder.initFeatures((SurfaceRenderer) null);
        }

    }

    /**
     * 设置输出配置
     *
     * @param outPath   文件保存路径
     * @param formatStr 文件类型
     * @param maxTimeMs 最大录制时间
     * @throws RecorderException
     */
    public void setOutput(String outPath, String formatStr, double maxTimeMs) throws RecorderException {
        if (recorder != null) {
            // The config is reapplied so the stored size is in place before the metadata is set
            // and the recorder prepared.
            applyConfig();
            recorder.setMetadata(outPath, formatStr, maxTimeMs);
            recorder.onPrepare();
        }
    }


    @Override
    public boolean audioEncodeAndTransmit(byte[] data) {
        // Any non-negative result from transmitAudio counts as success and a negative one as
        // failure.
        if (recorder != null && recorder.isStarted() && recorder.transmitAudio(data) >= 0)
            return true;
        return false;
    }

    @Override
    public boolean audioMixEncodeAndTransmit(int size, byte[] data, float timestamp, int volume,
                                             int offset) {
        // Sizes of zero or below are rejected before the recorder is called.
        if (recorder != null && recorder.isStarted() && size > 0 && recorder.transmitAudioMix(size, data, timestamp, volume, offset) >= 0)
            return true;
        return false;
    }

    @Override
    public boolean initialize(GLSurfaceView surfaceView, int videoWidth, int videoHeight) {
        this.surfaceView = surfaceView;
        this.width = videoWidth;
        this.height = videoHeight;
        applyConfig();
        if (recorder != null && surfaceView != null) {
            // eglGetCurrentContext returns the context current on the calling thread, so this must
            // run on the thread that owns the GL context.
            recorder.initializeTransmit(EGL14.eglGetCurrentContext());
            recorder.setSize(videoWidth, videoHeight);
        }

        // Returns true even when the recorder or surface is null and nothing was bound.
        return true;
    }

    public void release() {
        // Locks this object so it cannot interleave with the recycle task, which also clears the
        // field.
        synchronized (this) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }


    @Override
    public void recycle() {
        if (surfaceView != null) {
            // The teardown runs on the surface's rendering thread, matching initialize, which
            // binds to the EGL context current on its calling thread.
            surfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    synchronized (CustomRecorderSource.this) {
                        // Reads the field under the lock, so a release() that ran before this task
                        // is seen as null.
                        Recorder current = getRecorder(CustomRecorderSource.this);
                        if (current != null) {
                            current.uninitializeTransmit();
                            current.release();
                            CustomRecorderSource.this.recorder = null;
                        }
                    }
                }
            });
            // Cleared at once, so a second recycle call queues nothing.
            this.surfaceView = null;
        }
    }


    /**
     * 请求停止
     */
    public boolean requestStop() {
        if (recorder != null)
            return recorder.requestStop(true);
        return false;
    }

    @Override
    public boolean videoEncodeAndTransmitBegin() {

        if (recorder != null && recorder.isStarted() && recorder.isEncoding())
            return true;
        return false;
    }

    @Override
    public boolean videoEncodeAndTransmitEnd() {
        if (recorder != null && recorder.isStarted()) {
            // Ends a frame: resets the recorder and stamps it with the elapsed-realtime clock in
            // nanoseconds, which keeps counting during deep sleep.
            recorder.onReset();
            recorder.setTimestamp(SystemClock.elapsedRealtimeNanos());
            return true;
        }
        return false;
    }


    public boolean isReady() {
        return recorder != null && recorder.isStarted();
    }

    /**
     * Static accessor that the recycle task uses to read the field while holding the lock.
     */
    public static Recorder getRecorder(CustomRecorderSource customRecorderSource) {
        return customRecorderSource.recorder;
    }

}
