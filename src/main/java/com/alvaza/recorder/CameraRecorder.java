/*
 * Shows the camera preview through an OpenGL renderer and records video and audio from it. It also
 * saves still shots from rendered frames. A private HandlerThread runs every camera open, switch,
 * release and frame render posted as messages, so the Camera object is used from that thread plus
 * a few direct calls. Startup runs in this order: onSetupRenderer builds the renderer, its onReady
 * callback fetches the preview SurfaceTexture and posts MSG_INIT, INIT calls requestNextFrame, and
 * that either opens the camera or starts a timed render loop. Each camera preview frame schedules
 * one render, which paused and frameDelay can hold back. Shots wait in pendingShot under shotLock
 * until the renderer hands over a bitmap; a background task then writes the file.
 */
package com.alvaza.recorder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;

import ae.quarevex.BitmapUtils2;

import app.download.TaskExecutor;

import app.media4.NativeLibLoader;

import com.core.models.AEFragmentInfo;
import com.core.models.AspectRatioFitMode;
import com.core.models.BlendEffectObject;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.alvaza.graphics.Matrix;
import com.alvaza.internal.editor.SurfaceRenderer;
import com.alvaza.internal.view.GL2ViewBase;
import com.alvaza.recorder.api.AutoFocusCallback;
import com.alvaza.recorder.api.ICameraZoomHandler;
import com.alvaza.recorder.api.IRecorderTextureCallBackEx;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;
import com.alvaza.recorder.api.RecorderFilterEffectCtrl;
import com.alvaza.recorder.api.RecorderMediaObjectCtrl;
import com.alvaza.recorder.api.ShotPictureCallBack;
import com.alvaza.recorder.modal.VisualLayerCtrl;
import com.alvaza.recorder.modal.CameraMedia;
import com.alvaza.recorder.modal.VideoConfig;
import com.alvaza.recorder.camera.CameraFocus;
import com.alvaza.recorder.camera.CameraUtils;
import com.alvaza.recorder.camera.Logger2;

import Diagnostics.ErrorReporter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CameraRecorder extends GL2ViewBase
        implements Camera.PreviewCallback, Handler.Callback, AudioRecordThread.AudioRecordListener {
    /**
     * Message codes that handleMessage switches on; all of them are handled on handlerThread.
     */
    private static final int MSG_INIT = 1;
    private static final int MSG_OPEN = 2;
    private static final int MSG_SWITCH = 3;
    private static final int MSG_NEXT_FRAME = 4;
    private static final int MSG_ATTACH_LAYER = 5;
    private static final int MSG_REFRESH_LAYER = 6;
    private static final int MSG_REFRESH_LAYERS = 7;
    private static final int MSG_RELEASE = 8;

    /**
     * Background looper for camera and render work; destroy quits it safely, joins it, then nulls
     * it.
     */
    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper with this as callback, so every posted message runs
     * handleMessage off the UI thread.
     */
    private final Handler handler;
    private SurfaceRenderer surfaceRenderer;
    /**
     * Null when simulated recording is enabled, so most recorder calls below are null-guarded.
     */
    private Recorder recorder;
    private SurfaceTexture surfaceTexture;// 相机绘制的纹理
    private ICameraZoomHandler zoomHandler;
    private Camera.CameraInfo cameraInfo;
    private Camera camera;

    /**
     * Always 0 or 1, because getCameraCount caps the count at 2 and MSG_SWITCH cycles modulo that
     * count.
     */
    private int cameraId; // 摄像头id
    /**
     * Only changed by setRotation before the recorder starts; getDisplayRotation derives the
     * recorder rotation from it.
     */
    private int rotation;
    private AudioRecordThread audioRecordThread;
    /**
     * Guards pendingShot and shotInProgress, which are touched from callers, render callbacks and
     * focus callbacks.
     */
    private final Object shotLock = new Object();
    /**
     * Volatile because switchCamera sets it on the caller's thread while openCamera clears it on
     * handlerThread, on success or failure.
     */
    private volatile boolean switchingCamera;
    private CameraMedia cameraMedia;
    /**
     * True from an accepted requestShot until saveShot's finally block, so only one shot is
     * handled at a time.
     */
    private boolean shotInProgress;
    private ShotRequest pendingShot;
    /**
     * Set by a successful MSG_INIT and cleared by onSizeChanged; it gates requestNextFrame and
     * every layer add/remove method.
     */
    private boolean started;// 是否已初始化完成
    /**
     * Set when startRecording has to wait; openCamera starts the audio once the preview is
     * running.
     */
    private boolean audioPending;
    /**
     * While true, onPreviewFrame stops scheduling renders; each add method clears it.
     */
    private boolean paused;// 录制暂停
    /**
     * Delay in ms before the next render triggered by a preview frame; the add methods set 100 and
     * each render resets it to 0.
     */
    private int frameDelay;
    /**
     * True between startPreview and releaseCamera; releaseCamera does nothing while it is false.
     */
    private boolean previewActive;
    /**
     * One-shot flag: the first successful openCamera after an init reports the prepare result,
     * then clears it.
     */
    private boolean authPending;
    /**
     * Kept across camera reopen because applyCameraParameters applies it every time.
     */
    private boolean torchOn;

    private final RecorderPreviewUtil previewUtil;

    /**
     * Builds one Parameters object from the open camera and applies it in one setParameters call.
     * Returns false if there is no camera or if any step throws; the exception is only logged.
     */
    private boolean applyCameraParameters() {
        if (camera == null)
            return false;

        try {
            Camera.Parameters parameters = camera.getParameters();
            // The Camera API expresses fps ranges in thousandths, so 30 fps becomes 30000.
            CameraUtils.setPreviewFpsRange(parameters, getConfig().getPreviewFrameRate() * 1000);
            List<String> list = parameters.getSupportedFocusModes();
            // Continuous-video focus is preferred; auto focus is the fallback; if neither is
            // listed, the focus mode is left as it is.
            if (CameraUtils.isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, list)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (CameraUtils.isSupported(Camera.Parameters.FOCUS_MODE_AUTO, list)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            parameters.setRecordingHint(RecorderCoreImpl.getInstance().ensureConfig().isEnableRecordingHint());
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            // 如果是前置或处理镜像的前置， 设置测光为特定区域测光模式
            if (isFrontCamera()) {
                // Vendor key string; the spot value is set only when the device lists it among the
                // allowed values.
                String value = parameters.get("auto-exposure-values");
                if (value != null && value.contains("spot-metering")) {
                    parameters.set("auto-exposure", "spot-metering");
                }
            }
            // Reapplies the zoom handler's current value, so a reopened camera keeps the zoom
            // handler's level.
            if (parameters.isZoomSupported() && zoomHandler != null) {
                parameters.setZoom(zoomHandler.getZoomValue());
            }
            // Unlike setTorch, this sets the flash mode without checking support; an unsupported
            // mode would land in the catch below.
            parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);

            if (getConfig().isToggleVideoStabilization()) {
                parameters.setVideoStabilization(true);
            }
            CameraUtils.setExposureCompensation(camera, getConfig().getExposureCompensation());
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            Logger2.log("setCameraParameters->" + e.getMessage() + "..");
            return false;
        }
    }

    /**
     * Runs on handlerThread for MSG_OPEN and MSG_SWITCH. It is synchronized on this with
     * releaseCamera, so an open and a release never interleave.
     */
    private synchronized void openCamera() {
        try {
            // Camera.open throws if the device can't be opened; the outer catch releases any
            // camera, reports -2 and clears switchingCamera.
            camera = Camera.open(cameraId);
            if (camera != null) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (zoomHandler != null) {
                    zoomHandler.setMainCamera(camera);
                }
                // Preview size is set before startPreview, because the Camera API needs the
                // preview stopped to change it.
                configurePreviewSize();

                applyCameraParameters();
                if (zoomHandler != null) {
                    zoomHandler.initializeZoom();
                }
                // Computed once here and passed both to previewUtil and to the extended texture
                // callback.
                int cameraOrientation = CameraUtils.getCameraDisplayOrientation(getContext(), cameraId);

                try {
                    // An IOException here is only printed; startPreview still runs below.
                    camera.setPreviewTexture(surfaceTexture);
                    // This view receives every preview frame, and onPreviewFrame is what drives
                    // rendering.
                    camera.setPreviewCallback(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                camera.startPreview();
                // On a front camera this only marks a waiting shot as focused (see focusAt).
                focusAtCenter();
                previewActive = true;
                // Clearing this lets the next switchCamera call through.
                switchingCamera = false;
                // Audio that startRecording deferred starts now that the preview is live.
                if (audioPending) {
                    startAudioRecording();
                }
                previewUtil.onCameraOpened(cameraOrientation, cameraMedia);
                String message = String.format(Locale.getDefault(), "Use camera %d ,facing front:%s", cameraId, isFrontCamera());
                // Reports prepare once per init: code 1 with the texture when editor support
                // passes, or -401 with no texture.
                if (authPending) {
                    if (RecorderCoreImpl.checkEditorSupport()) {
                        RecorderCoreImpl.getInstance().prepare(1, message, surfaceTexture);
                    } else {
                        RecorderCoreImpl.getInstance().prepare(-401, "Auth failed", null);
                    }
                    authPending = false;
                }
                if (RecorderCoreImpl.getInstance().getTextureCallBack() instanceof IRecorderTextureCallBackEx) {
                    ((IRecorderTextureCallBackEx) RecorderCoreImpl.getInstance().getTextureCallBack())
                            .onGetCameraPreviewSize(getConfig().getPreviewWidth(),
                                    getConfig().getPreviewHeight(), cameraOrientation);
                }

                RecorderCoreImpl.getInstance().notifyCamera(1, message);
            }
        } catch (Exception e) {
            // Releases a half-opened camera so that a later open isn't blocked by it.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            RecorderCoreImpl.getInstance().notifyCamera(-2, e.getMessage());
            e.printStackTrace();
            switchingCamera = false;
        }
    }

    /**
     * Changes the preview size only when low preview is enabled, and writes the chosen size back
     * into the video config. It always ends by syncing the config's front flag with the real
     * facing of cameraId.
     */
    private void configurePreviewSize() {
        CameraUtils.getCameraDisplayOrientation(getContext(), cameraId);
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (getConfig().isEnableLowPreview()) {
                RecorderCoreImpl.IntPair cameraLowDisplaySize = CameraUtils.findVideoSize(camera, parameters.getSupportedPreviewSizes());
                parameters.setPreviewSize(cameraLowDisplaySize.first, cameraLowDisplaySize.second);
                getConfig().getVideoConfiguration().setPreviewSize(cameraLowDisplaySize.first, cameraLowDisplaySize.second);
            }

            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCameraFacing(cameraId);
    }

    /**
     * Normalizes rotation to under 360 and turns sideways values by 180. For example, 90 gives
     * 270, 270 gives 450 % 360 = 90, and 0 and 180 stay the same.
     */
    public int getDisplayRotation() {
        int display = rotation % 360;
        if (display % 180 != 0) {
            display += 180;
            display %= 360;
        }
        return display;
    }

    /**
     * Drops queued renders and any earlier release request, so exactly one MSG_RELEASE is pending.
     */
    private void requestCameraRelease() {
        handler.removeMessages(MSG_NEXT_FRAME);
        handler.removeMessages(MSG_RELEASE);
        handler.obtainMessage(MSG_RELEASE).sendToTarget();
    }

    /**
     * Does nothing before init. In state 3 it starts the self-repeating render loop; in any other
     * state it queues one camera open, dropping duplicates.
     */
    private void requestNextFrame() {
        if (!started) {
            return;
        }
        int state = RecorderCoreImpl.getInstance().getState();
        if (state == 3) {
            handler.sendEmptyMessage(MSG_NEXT_FRAME);
        } else {
            handler.removeMessages(MSG_OPEN);
            handler.obtainMessage(MSG_OPEN).sendToTarget();
        }
    }

    /**
     * Tells startRecording whether audio must wait. It returns true before init or while the
     * recorder is already recording; outside state 3 it also returns true while the preview isn't
     * active.
     */
    public boolean isAudioDeferred() {
        int recordState = RecorderCoreImpl.getInstance().getState();
        boolean notYetBegin = !started;
        if (recordState == 3) {
            return notYetBegin || (recorder != null && recorder.isRecording());
        }

        return notYetBegin || !previewActive || (recorder != null && recorder.isRecording());
    }

    private int getCameraCount() {
        // Clamps the device count to the range 1..2, so 0 cameras gives 1 and 3 cameras gives 2.
        return Math.max(1, Math.min(2, Camera.getNumberOfCameras()));
    }

    /**
     * Synchronized with openCamera. It stops the preview and detaches the texture and both
     * callbacks before release, so no more frames reach onPreviewFrame from this camera.
     */
    private synchronized void releaseCamera() {
        if (previewActive && camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e) {
                // Ignore
            }
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            previewActive = false;
            camera.release();
            camera = null;
        }
    }

    /**
     * Passes the core's orientation and beauty level to the recorder through setOutputMode and
     * setLayout; without a recorder it does nothing.
     */
    public void applyRecorderSettings() {
        if (this.recorder != null) {
            this.recorder.setOutputMode(RecorderCoreImpl.getInstance().getOrientation());
            this.recorder.setLayout(RecorderCoreImpl.getInstance().getBeautyLevel());
        }
    }

    /**
     * Runs on handlerThread. Returning false lets Handler's own handleMessage run too, which does
     * nothing for a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // arg1 is the code from onReady: 1 when the preview texture exists, -6 when it
                // doesn't.
                if (msg.arg1 == 1) {
                    // A repeated successful init is ignored until onSizeChanged clears started.
                    if (started)   // Ignored
                        return true;
                    started = true;
                    authPending = true;
                    if (RecorderCoreImpl.getInstance().getState() == 0) {
                        // Decide the camera after check!
                        if (isFrontCamera() && getCameraCount() > 1) {
                            // Uses the second camera only when the config says front and two
                            // cameras exist; otherwise it uses camera 0.
                            cameraId = 1;
                        } else {
                            cameraId = 0;
                        }
                    }
                    requestNextFrame();
                } else {
                    // Failure path: the code, for example -6, goes straight to prepare, and the
                    // camera is never opened.
                    RecorderCoreImpl.getInstance().prepare(msg.arg1, msg.obj != null ? msg.obj.toString() : null, surfaceTexture);
                }
                // Runs on both paths but not on an ignored duplicate, which returned above.
                initPreview();
                break;
            case MSG_ATTACH_LAYER:
                if (previewUtil != null)
                    previewUtil.setSimulateRecording(msg.arg1 == 1);
                break;
            case MSG_REFRESH_LAYERS:
                if (previewUtil != null)
                    previewUtil.resetLayers();
                break;
            case MSG_OPEN:
                openCamera();
                break;
            case MSG_SWITCH:
                releaseCamera();
                // With two cameras this toggles 0 and 1; with one camera it stays 0.
                cameraId = (cameraId + 1) % getCameraCount();
                openCamera();
                break;
            case MSG_NEXT_FRAME:
                // Synchronized on this with onPreviewFrame and the pause and add methods that
                // write frameDelay and paused.
                synchronized (this) {
                    // Reset before rendering, so only the first render after an add call is
                    // delayed.
                    frameDelay = 0;
                    previewUtil.renderFrame();
                    // In state 3 frames come from this 16 ms loop (about 60 fps) while the view is
                    // attached; in other states each camera frame schedules one render.
                    if (RecorderCoreImpl.getInstance().getState() == 3 && isAttachedToWindow()) {
                        handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, 16);
                    }
                }
                break;
            case MSG_RELEASE:
                releaseCamera();
                break;
            case MSG_REFRESH_LAYER:
                if (previewUtil != null)
                    previewUtil.renderFrame();
                break;
        }
        return false;
    }

    /**
     * The handler thread starts before the Handler is built, because the Handler needs its looper.
     * The recorder exists only when simulated recording is off, and its result listener stops and
     * drops the audio thread.
     */
    public CameraRecorder(Context context) {
        super(context);

        handlerThread = new HandlerThread("RecorderPThread-" + hashCode());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        if (!getConfig().isEnableSimulateRecord()) {
            recorder = new Recorder(context, RecorderCoreImpl.getInstance().getState());
            recorder.setListener(new Recorder.RecordListener() {
                @Override
                public void onResult(int type, String message) {
                    if (audioRecordThread != null) {
                        audioRecordThread.stopRecording();
                        audioRecordThread = null;
                    }
                }
            });
        }
        previewUtil = new RecorderPreviewUtil(getContext(), surfaceRenderer, recorder, handler);
    }

    public void applyVideoConfig() {
        if (recorder != null)
            recorder.setRotation(RecorderCoreImpl.getInstance().getOrientation());
    }

    /**
     * Caps the render size at the smallest of the max video side, the max preview side, the longer
     * screen side and 1280. For example, with 1920 and 1440 configured on a 1080x2340 screen the
     * cap is 1280.
     */
    private void setRenderSize() {
        surfaceRenderer.setMaxSize(Math.min(getConfig().getMaxVideoSide(),
                Math.min(getConfig().getMaxPreviewSide(),
                        Math.min(Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels),
                                1280))));
    }

    @Override
    public void onSetupRenderer(boolean contextLost, int egl, int gl) {
        // Without the native library the renderer is never created or set, so onReady and MSG_INIT
        // never happen.
        if (!NativeLibLoader.initialized) {
            ErrorReporter.report("RecorderCore not initialized!");
            return;
        }
        setEGLContextClientVersion(3);
        initSurface(contextLost, egl, gl);
        surfaceRenderer = new SurfaceRenderer(this);
        AspectRatioFitMode aspectRatioFitMode = getConfig().getAspectRatioFitMode();
        // Maps the fit mode to renderer scale modes 0, 1 and 2; any other mode leaves the
        // renderer's default.
        if (aspectRatioFitMode == AspectRatioFitMode.IGNORE_ASPECTRATIO) {
            surfaceRenderer.setScaleMode(0);
        } else if (aspectRatioFitMode == AspectRatioFitMode.KEEP_ASPECTRATIO) {
            surfaceRenderer.setScaleMode(1);
        } else if (aspectRatioFitMode == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
            surfaceRenderer.setScaleMode(2);
        }

        surfaceRenderer.setAspectRatio(getConfig().getVideoConfiguration().getAspectRatio());
        setRenderSize();
        surfaceRenderer.setRenderCallback(new SurfaceRenderer.RenderCallback() {
            @Override
            public void onReady(SurfaceRenderer surfaceRenderer) {
                // Takes the preview texture from previewUtil; a null texture makes MSG_INIT carry
                // -6.
                surfaceTexture = previewUtil.getPreviewTexture();
                int code;
                if (surfaceTexture == null) {
                    code = -6;
                } else
                    code = 1;
                if (code == 1 && !getConfig().isEnableSimulateRecord() && recorder != null) {
                    recorder.initFeatures(surfaceRenderer);
                    // Passes whatever EGL context is current on the thread running onReady to the
                    // recorder's transmit setup.
                    recorder.initializeTransmit(EGL14.eglGetCurrentContext());
                }
                handler.obtainMessage(MSG_INIT, code, 0).sendToTarget();
            }

            @Override
            public void onSurfaceDestroyed(SurfaceRenderer surfaceRenderer) {
                // Undoes onReady: the frame listener is detached and the recorder transmit is
                // uninitialized.
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                }
                if (!getConfig().isEnableSimulateRecord() && recorder != null)
                    recorder.uninitializeTransmit();
            }

            @Override
            public int onPrepareFrame(SurfaceRenderer surfaceRenderer) {
                // Returns 1 only when a shot is pending and it either doesn't wait for focus or
                // focus is done; these are the same cases onBitmap accepts.
                synchronized (shotLock) {
                    if (pendingShot == null || (pendingShot.waitFocus && !pendingShot.focusDone))
                        return 0;
                }
                return 1;
            }

            @Override
            public void onSizeChanged(SurfaceRenderer surfaceRenderer, int drawWidth, int drawHeight) {
                // Clearing started lets the next MSG_INIT run instead of being ignored;
                // authPending stays off until that init sets it again.
                started = false;
                authPending = false;
                previewUtil.setPreviewSize(drawWidth, drawHeight);
            }

            @Override
            public void onFrameRendered(SurfaceRenderer surfaceRenderer, long time) {
                if (RecorderCoreImpl.getInstance().getTextureCallBack() instanceof IRecorderTextureCallBackEx) {
                    ((IRecorderTextureCallBackEx) RecorderCoreImpl.getInstance().getTextureCallBack()).onDrawFrameEnd();
                }
            }
        });
        surfaceRenderer.setMessageListener((renderer, info1, info2, object) -> RecorderCoreImpl.getInstance().notifyInfo(info1, info2, object));
        surfaceRenderer.setNativeEventListener(new SurfaceRenderer.NativeEventListener() {
            // One buffer reused for every native event, so nothing is allocated per frame.
            private float[] transformMatrix = new float[16];

            @Override
            public long onNativeEvent(SurfaceRenderer renderer, int texture, int other, Object o) {
                if (RecorderCoreImpl.getInstance().getTextureCallBack() == null)
                    return 0;
                surfaceTexture.getTransformMatrix(transformMatrix);
                int result = RecorderCoreImpl.getInstance().getTextureCallBack().onDrawFrame(texture, transformMatrix, other);
                // When the external callback returns a different positive texture id, glFinish
                // blocks until all queued GL commands have finished, before that texture is
                // returned.
                if (result > 0 && result != texture) {
                    GLES20.glFinish();
                }
                return result;
            }
        });
        surfaceRenderer.setBitmapListener(new SurfaceRenderer.BitmapListener() {
            @Override
            public void onBitmap(SurfaceRenderer renderer, Bitmap bp) {
                synchronized (shotLock) {//在onDraw中回调，需要同步锁
                    // Checks the same condition as onPrepareFrame again under the lock, because
                    // focus state can change between the two callbacks.
                    if (pendingShot != null && (!pendingShot.waitFocus || pendingShot.focusDone)) {
                        onShotBitmap(bp);
                    }
                }
            }
        });

        setRenderer(surfaceRenderer);
    }

    public void onPreviewSize(int width, int height, double progress) {
    }

    /**
     * Uses the view's centre and waits for focus; for example, a 1080x1920 view focuses at (540,
     * 960).
     */
    public void focusAtCenter() {
        focusAt(true, getWidth() / 2, getHeight() / 2, null);
    }

    /**
     * Throws -4 while the preview util reports recording. In simulated mode it only signals the
     * start and flags recording. Otherwise it either starts audio and the recorder now or sets
     * audioPending for openCamera.
     */
    public void startRecording(String fc, String bg, double speed)
            throws RecorderException {
        if (isRecordingActive())
            throw new RecorderException(-4, "Recording...");
        previewUtil.setSpeed(speed);
        if (getConfig().isEnableSimulateRecord()) {
            RecorderCoreImpl.getInstance().dispatchRecordBegin(1, null);
            previewUtil.setRecording(true);
            return;
        }
        if (isAudioDeferred()) {
            audioPending = true;
        } else {
            recorder.setMetadata(fc, bg, speed);
            // The recorder gets the display rotation, that is the stored rotation turned by 180
            // when sideways.
            recorder.setRotation(getDisplayRotation());
            startAudioRecording();
        }
    }

    @Override
    public void onRecordingChanged(boolean lastFrame) {
        recorder.setRecording(lastFrame);
    }

    /**
     * Unmutes and enables audio. It creates and starts a new audio thread and then the recorder; a
     * failure disables audio, stops the recorder and reports -3. If a thread is already running,
     * only the recorder is started, and a failure reports -4.
     */
    private void startAudioRecording() {
        if (recorder == null) {
            return;
        }
        recorder.setAudioMuted(false);
        recorder.setAudioEnabled(true);

        if (RecorderCoreImpl.getInstance().ensureConfig().getAudioConfig() != null
                && audioRecordThread == null) {
            try {
                audioRecordThread = new AudioRecordThread(
                        RecorderCoreImpl.getInstance().ensureConfig().getAudioConfig(),
                        this);
                audioRecordThread.startRecording();
                recorder.start();
            } catch (Exception e) {
                recorder.setAudioEnabled(false);
                recorder.requestStop(false);
                audioRecordThread = null;
                RecorderCoreImpl.getInstance().notifyRecordFailed(-3, "Audio recorder start failed," + e.getMessage());
                Logger2.log(e);
            }
        } else if (audioRecordThread != null && audioRecordThread.isRunning()) {
            try {
                recorder.start();
            } catch (RecorderException e) {
                RecorderCoreImpl.getInstance().notifyRecordFailed(-4, "Audio recorder start failed," + e.getMessage());
            }
        }
        // Cleared on every path, including when there is no audio config.
        audioPending = false;
    }

    /**
     * Called by the audio thread when it ends: audio is muted and disabled, the recorder is asked
     * to stop, and -3 is reported.
     */
    @Override
    public void onFinished() {
        recorder.setAudioMuted(true);
        recorder.setAudioEnabled(false);
        // 退出通知
        recorder.requestStop(false);
        audioRecordThread = null;
        RecorderCoreImpl.getInstance().notifyRecordFailed(-3, "Audio recorder start failed,");
    }

    @Override
    public void onAudioData(short[] pcms, int count) {
        // Sends each PCM block to the recorder; a non-positive result goes to the native error
        // reporter.
        int result = recorder.audioEncodeAndTransmit(pcms, count);
        if (result <= 0) {
            NativeErrorInfo.report(result);
        }
    }

    public void initPreview() {
        previewUtil.setWatermark(getContext());
    }

    /**
     * 预览帧刷新
     */
    public void refreshPreview() {
        // The render runs on handlerThread, not on the caller's thread.
        handler.sendEmptyMessage(MSG_REFRESH_LAYER);
    }

    /**
     * 刷新图层
     */
    public void refreshLayers() {
        // The reset runs on handlerThread.
        handler.sendEmptyMessage(MSG_REFRESH_LAYERS);
    }

    /**
     * 预览视图削换显示
     */
    public void notifyPreviewVisible() {
        // arg1 1 turns simulated recording on in the preview util.
        handler.obtainMessage(MSG_ATTACH_LAYER, 1, 0).sendToTarget();
    }

    public RecorderPreviewUtil getPreview() {
        return previewUtil;
    }

    public void setZoomHandler(ICameraZoomHandler handler) {
        zoomHandler = handler;
    }

    /**
     * Returns false while another shot is in progress. With waitFocus, a center focus starts and
     * the frame is delivered only after onFocusDone. A width or height of 0 means the bitmap's own
     * size; quality is the JPEG quality, which compress expects in 0..100.
     */
    public boolean requestShot(boolean waitFocus, String imagePath, int width, int height, int quality) {
        synchronized (shotLock) {
            if (shotInProgress)
                return false;

            ShotRequest request = pendingShot = new ShotRequest();
            if (waitFocus) {
                request.waitFocus = true;
                focusAtCenter();
            } else {
                request.waitFocus = false;
            }
            request.path = imagePath;
            request.width = width;
            request.height = height;
            request.quality = quality;
            shotInProgress = true;
            return true;
        }
    }

    /**
     * Same as the file variant, but it does nothing when busy, and the callback receives the
     * rendered bitmap without any resizing or file.
     */
    public void requestShot(boolean waitFocus, ShotPictureCallBack callback) {
        synchronized (shotLock) {
            if (shotInProgress)
                return;

            ShotRequest request = pendingShot = new ShotRequest();
            if (waitFocus) {
                request.waitFocus = true;
                focusAtCenter();
            } else {
                request.waitFocus = false;
            }
            request.callback = callback;
            shotInProgress = true;
        }
    }

    /**
     * Called under shotLock from the bitmap listener. A zero dimension takes the bitmap's size, so
     * a 0x720 request on a 1080x1920 frame becomes 1080x1920 and is saved without scaling.
     */
    public void onShotBitmap(Bitmap bp) {
        final ShotRequest request = pendingShot;
        if (request.height == 0 || request.width == 0) {
            request.width = bp.getWidth();
            request.height = bp.getHeight();
        }
        // Encoding runs on TaskExecutor, away from the render thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                saveShot(request, bp);
            }
        });
        // Cleared at once so later frames aren't delivered again; shotInProgress stays true until
        // saveShot ends.
        pendingShot = null;
    }

    private void saveShot(ShotRequest request, Bitmap bitmap) {
        Bitmap result = null;
        try {
            Matrix mirrorMatrix = new Matrix();
            mirrorMatrix.postRotate(180, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            mirrorMatrix.postScale(-1, 1);
            mirrorMatrix.postTranslate(bitmap.getWidth(), 0);
            // Callback shots stop here: the callback owns the bitmap, nothing is written, and
            // nothing is recycled.
            if (request.callback != null) {
                request.callback.onShotPicture(bitmap);
            } else {
                if ((request.width == bitmap.getWidth() && request.height == bitmap.getHeight())) {
                    result = bitmap;
                } else {
                    // For a size that differs, the source rect comes from alignRectTo16 for the
                    // target width/height ratio and is scaled into the full target. For example,
                    // 720x720 uses ratio 1.0.
                    result = Bitmap.createBitmap(request.width, request.height, bitmap.getConfig());
                    Canvas canvas = new Canvas(result);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);
                    Rect srcRect = new Rect();
                    float dstWHRatio = (float) result.getWidth() / result.getHeight();
                    BitmapUtils2.alignRectTo16(dstWHRatio, bitmap.getWidth(), bitmap.getHeight(), srcRect, false);
                    canvas.drawBitmap(bitmap, srcRect, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
                }

                // The stream is closed in finally even if compress throws, and success is reported
                // with the path.
                FileOutputStream fos = new FileOutputStream(request.path);
                try {
                    result.compress(Bitmap.CompressFormat.JPEG, request.quality, fos);
                } finally {
                    fos.close();
                }
                RecorderCoreImpl.getInstance().notifyScreenShot(1, request.path);
            }
        } catch (Exception | OutOfMemoryError e) {
            if (request.callback != null) {
                request.callback.onShotFailed(-7, e.getMessage());
            } else {
                RecorderCoreImpl.getInstance().notifyScreenShot(-7, e.getMessage());
            }
        } finally {
            // When no copy was made, result is the source bitmap, so this also recycles the
            // source.
            if (result != null) {
                try {
                    result.recycle();
                } catch (Exception ignored) {
                }
            }
            // The source is recycled separately only when a scaled copy was made.
            if (request.callback == null && bitmap != null && result != null && result != bitmap) {
                try {
                    bitmap.recycle();
                } catch (Exception ignored) {
                }
            }
            // Clearing both fields lets the next requestShot through.
            pendingShot = null;
            shotInProgress = false;
        }
    }

    public MediaObject getMediaObject() {
        // Created on first call around the main layer and cached after that.
        return cameraMedia != null ? cameraMedia
                : (cameraMedia = new CameraMedia(previewUtil.getMainLayer()));
    }

    /**
     * 当前是否闪光灯打开了
     *
     * @return true 打开 ，false 关闭
     */
    public boolean isTorchOn() {
        return torchOn;
    }

    public Camera.Parameters getCameraParameters() {
        if (camera != null) {
            return camera.getParameters();
        }
        return null;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * 获取当前摄像头顺时针为正的旋转角度
     */
    public int getCameraOrientation() {
        // Returns 0 whenever the preview isn't running.
        return (previewActive && cameraInfo != null) ? cameraInfo.orientation : 0;
    }

    public int getRecordState() {
        // Returns what recorder.resume() gives, or -1 without a recorder.
        return recorder != null ? recorder.resume() : -1;
    }

    public Recorder getRecorderInstance() {
        return recorder;
    }

    public boolean isAudioEnabled() {
        return recorder != null && recorder.isEncoding();
    }

    public void setAudioMuted(boolean mute) {
        if (recorder != null)
            recorder.setAudioMuted(mute);
    }

    public int getStatus() {
        // The recorder's frame count, or -1 without a recorder.
        return recorder != null ? recorder.getFrameCount() : -1;
    }

    public synchronized boolean isShotInProgress() {
        return shotInProgress;
    }

    /**
     * These three checks are false before init; after it they return the result of clear() on the
     * named layer.
     */
    public boolean isLayerReady() {
        return previewUtil != null && started && previewUtil.getBlendLayer().clear();
    }

    public boolean isMediaReady() {
        return previewUtil != null && started && previewUtil.getEffectLayer().clear();
    }

    public boolean isFilterReady() {
        return previewUtil != null && started && previewUtil.getFilterLayer().clear();
    }

    public boolean isRecording() {
        return recorder != null && recorder.isPaused();
    }

    public void setBeautyEnabled(boolean z) {
        // Does nothing when there is no main layer.
        VisualLayerCtrl.BeautyFilterCtrl layerCtrl = previewUtil.getMainLayer();
        if (layerCtrl != null) {
            layerCtrl.enableSkinBeauty(z);
        }
    }

    public void setVisualFlags(boolean useYUV, boolean freeze) {
        previewUtil.getMainLayer().setFlags(useYUV, freeze);
    }

    /*设置特效强度*/
    public void setFilterLevel(float level) {
        if (previewUtil != null)
            previewUtil.getMainLayer().setFilterValue(level);
    }

    /****
     * 设置滤镜效果
     *
     * @param path 滤镜路径
     */
    public void setFilter(String path) {
        if (previewUtil != null)
            previewUtil.getMainLayer().setFilterPath(getContext(), path);
    }

    public void setSkinBeauty(VisualFilterConfig.SkinBeauty skinBeauty) {
        VisualLayerCtrl.BeautyFilterCtrl ctrl = previewUtil.getMainLayer();
        if (ctrl != null && skinBeauty != null) {
            ctrl.setSkinBeauty(skinBeauty);
        }
    }

    public void setFaceAdjustment(VisualFilterConfig.FaceAdjustment faceAdjustment) {
        VisualLayerCtrl.BeautyFilterCtrl ctrl = previewUtil.getMainLayer();
        if (ctrl != null) {
            ctrl.setFaceAdjustment(faceAdjustment);
        }
    }

    public boolean setTorch(boolean enable) {
        // Stored before the camera check, so with no camera it returns false, but openCamera
        // applies the value later. When the torch mode is unsupported it returns true without
        // changing anything.
        torchOn = enable;
        if (camera == null)
            return false;
        try {
            Camera.Parameters parameters = camera.getParameters();

            List<String> list = parameters.getSupportedFlashModes();
            if (!CameraUtils.isSupported(Camera.Parameters.FLASH_MODE_TORCH, list))
                return true;
            parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setRotation(int rotation) {
        // Accepted only before the recorder starts; without a recorder the call is ignored.
        if (recorder != null && !recorder.isStarted() && this.rotation != rotation) {
            this.rotation = rotation;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after releaseCamera are dropped.
        if (this.camera == null) {
            return;
        }
        if (RecorderCoreImpl.getInstance().getPreviewCallBack() != null) {
            VideoConfig config = getConfig().getVideoConfiguration();
            if (data != null) {
                // Raw frames are forwarded with the config's preview size; a null buffer is
                // forwarded as null with size 0x0.
                RecorderCoreImpl.getInstance().getPreviewCallBack().onPreviewFrame(data, config.getPreviewWidth(), config.getPreviewHeight());
            } else {
                RecorderCoreImpl.getInstance().getPreviewCallBack().onPreviewFrame(null, 0, 0);
            }
        }
        synchronized (this) {
            if (!paused) {
                // A pending frameDelay, for example 100 after an add call, delays this render;
                // otherwise it runs immediately.
                if (frameDelay > 0) {
                    handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, frameDelay);
                } else {
                    handler.sendEmptyMessage(MSG_NEXT_FRAME);
                }
            }
        }
    }

    public RecorderFilterEffectCtrl addEffect(EffectInfo effectInfo, int i) {
        // Returns null before init.
        return previewUtil != null && started ? previewUtil.getFilterLayer().addEffect(effectInfo, i) : null;
    }

    public boolean applyEffect(EffectInfo effectInfo) {
        // Returns the filter layer's removeEffect result, and false before init.
        return previewUtil != null && started && previewUtil.getFilterLayer().removeEffect(effectInfo);
    }

    public RecorderMediaObjectCtrl addMediaObject(MediaObject mediaObject, boolean isUseLib) {
        // Resumes frame scheduling, drops queued renders and delays the next render by 100 ms
        // before adding the object; returns null before init.
        if (previewUtil != null && started) {
            paused = false;
            handler.removeMessages(MSG_NEXT_FRAME);
            frameDelay = 100;
            return previewUtil.getEffectLayer().obtain(mediaObject, isUseLib);
        }
        return null;
    }

    public boolean attachMediaObject(MediaObject mediaObject) {
        // Returns the effect layer's isMediaObjectAdded result.
        return previewUtil != null && started
                && previewUtil.getEffectLayer().isMediaObjectAdded(mediaObject);
    }

    public RecorderAEFragmentCtrl addAEFragment(AEFragmentInfo info, RecorderAEFragmentCtrl.Parameters parameters) {
        synchronized (this) {
            if (previewUtil != null && started) {
                paused = false;
                handler.removeMessages(MSG_NEXT_FRAME);
                frameDelay = 100;
                RecorderAEFragmentCtrl ctrl = previewUtil.getAELayer().addController(getContext(), info, parameters);
                // Sort order is the duration times 1000, truncated; for example 2.5 becomes 2500.
                previewUtil.setSortOrder((int) (info.getDuration() * 1000));
                return ctrl;
            }
            return null;
        }
    }

    public boolean applyAEFragment(AEFragmentInfo info) {
        synchronized (this) {
            // Returns the AE layer's removeController result.
            return previewUtil != null && started
                    && previewUtil.getAELayer().removeController(info);
        }
    }

    public RecorderBlendEffectCtrl addBlendEffect(BlendEffectObject blendEffectInfo) {
        // Same 100 ms render delay as addMediaObject; returns null before init.
        if (previewUtil != null && started) {
            paused = false;
            handler.removeMessages(MSG_NEXT_FRAME);
            frameDelay = 100;
            return previewUtil.getBlendLayer().getOrCreate(blendEffectInfo);
        }
        return null;
    }

    public boolean removeBlendEffect(BlendEffectObject object) {
        return previewUtil != null && started
                && previewUtil.getBlendLayer().remove(object);
    }

    /**
     * Returns false before init. Otherwise it stores the flag, drops queued renders, disables the
     * main layer and posts a rebind of the camera media on handlerThread; the result comes from
     * clearing the AE controllers.
     */
    public synchronized boolean pauseRecording(boolean pause) {
        if (previewUtil == null || !started)
            return false;
        handler.removeMessages(MSG_NEXT_FRAME);
        paused = pause;

        VisualLayerCtrl beautyFilterCtrl = previewUtil.getMainLayer();
        if (beautyFilterCtrl != null) {
            beautyFilterCtrl.setEnabled(false);
            if (cameraMedia != null) {
                cameraMedia.clearLayer();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    previewUtil.onCameraOpened(CameraUtils.getCameraDisplayOrientation(getContext(), cameraId), cameraMedia);
                }
            });
        }

        return previewUtil.getAELayer()
                .clearControllers();
    }

    private void updateCameraFacing(int cameraId) {
        // Reads the real facing of the given id and stores it as the config's front flag, which
        // isFrontCamera returns.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        getConfig().getVideoConfiguration().setFront(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void focusAt(boolean waitFocus, int focusX, int focusY, final AutoFocusCallback callback) {
        // Front camera or no camera: a waiting shot is released immediately.
        if (isFrontCamera() || camera == null) {
            onFocusDone();
            return;
        }
        // In auto focus mode autoFocus is used; otherwise the view point is mapped into preview
        // coordinates by focusOnPoint. Both paths post a 2 s fallback onFocusDone, so a shot is
        // released even if the focus callback never fires.
        if (waitFocus && Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
            try {
                camera.autoFocus((success, camera1) -> {
                    if (callback != null)
                        callback.onAutoFocus(success);
                    onFocusDone();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onFocusDone();
                }
            }, 2000);
            return;
        }
        CameraFocus.focusOnPoint(camera, focusX, focusY,
                getWidth(), getHeight(), getConfig().getPreviewWidth(),
                getConfig().getPreviewHeight(), new AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(final boolean success) {
                        if (callback != null)
                            callback.onAutoFocus(success);
                        onFocusDone();
                    }
                });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFocusDone();
            }
        }, 2000);
    }

    public boolean switchCamera() {
        // Allowed only in state 0. The facing flag flips now, on the caller's thread, before
        // handlerThread releases and reopens the camera.
        if (handler == null || RecorderCoreImpl.getInstance().getState() != 0) {
            return false;
        }
        if (!switchingCamera) {
            switchingCamera = true;
            updateCameraFacing((cameraId + 1) % getCameraCount());
            handler.obtainMessage(MSG_SWITCH).sendToTarget();
            return true;
        }
        return false;
    }


    /**
     * Marks only shots that wait for focus; repeated calls, such as the callback plus the 2 s
     * fallback, just set the same flag.
     */
    public void onFocusDone() {
        synchronized (shotLock) {
            if (pendingShot != null && pendingShot.waitFocus) {
                pendingShot.focusDone = true;
            }
        }
    }


    @Override
    public boolean isRecordingActive() {
        return this.previewUtil != null && this.previewUtil.isRecording();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops recording, clears queued work and queues the release before the renderer and the
        // base view tear down the surface.
        synchronized (this) {
            stopAll();

            if (surfaceRenderer != null)
                surfaceRenderer.release();

            super.surfaceDestroyed(holder);
        }
    }

    private synchronized void stopAll() {
        if (isRecordingActive())
            stopRecording();
        // Clears every queued message and runnable, including focus fallbacks, before the single
        // release is queued.
        handler.removeCallbacksAndMessages(null);
        requestCameraRelease();
    }

    public RecorderSettings getConfig() {
        // Every call goes through the core's ensureConfig.
        return RecorderCoreImpl.getInstance().ensureConfig();
    }

    /**
     * 停止录制
     */
    public boolean stopRecording() {
        // Resets speed to 1.0 and sends MSG_ATTACH_LAYER with arg1 0, which turns simulated
        // recording off.
        previewUtil.setSpeed(1.0);
        handler.sendEmptyMessage(MSG_ATTACH_LAYER);
        if (getConfig().isEnableSimulateRecord()) {
            previewUtil.setRecording(false);
            RecorderCoreImpl.getInstance().notifyRecordEnd(1, null);
            return true;
        } else {
            if (null != audioRecordThread) {
                audioRecordThread.stopRecording();
                audioRecordThread = null;
            }
            // The audio thread is stopped first, then the result of the recorder's stop request is
            // returned.
            return recorder.requestStop(true);
        }
    }

    public void destroy() {
        // stopAll queues MSG_RELEASE; quitSafely still processes messages already due, so the join
        // waits for that release.
        stopAll();

        if (recorder != null)
            recorder.release();

        if (handlerThread != null) {
            handlerThread.quitSafely();
            try {
                handlerThread.join();
            } catch (InterruptedException ignored) {
            }
            handlerThread = null;
        }

        if (surfaceRenderer != null) {
            surfaceRenderer.release();
            surfaceRenderer = null;
        }

        // Direct release for any camera still active once the thread is gone.
        releaseCamera();

        if (previewUtil != null) {
            previewUtil.getBlendLayer().clear();
            previewUtil.release();
        }
    }

    public boolean isFrontCamera() {
        // Reads the config flag set by updateCameraFacing, so during a switch it already reports
        // the target camera.
        return getConfig().getVideoConfiguration().isFront();
    }

    /**
     * Written under shotLock. focusDone is set only by onFocusDone, and callback is non-null only
     * for the callback variant of requestShot.
     */
    public static class ShotRequest {
        String path;
        boolean focusDone, waitFocus;
        int width, height, quality;
        ShotPictureCallBack callback;
    }

    /** Whether the view is set up (its renderer's surface is ready and init ran). */
    public boolean isReady() {
        // False again after onSizeChanged until the next successful MSG_INIT.
        return started;
    }
}
