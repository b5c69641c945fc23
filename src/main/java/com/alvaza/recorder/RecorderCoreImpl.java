/*
 * Coordinates one recorder session behind a single shared instance, sending each app call to
 * either a camera view placed in the app's container or an external-source recorder. The int state
 * picks the backend. attach sets 0, or 3 when the callback is an IRecorderExtSourceCallBack, and
 * recording calls then go to the camera view. openExtSource moves from -1 to 2 and routes them to
 * the external source, and reset returns to -1 and releases both backends. Settings such as
 * volume, beauty level, exposure, watermark and orientation are kept in fields or in
 * RecorderSettings, and are pushed to the view at once only when one exists. Recorder events come
 * back through the notify and post methods, most of which hop onto the main-looper handler or the
 * view's post queue before calling the app. init loads the native parts and initialises the auth
 * library with the context and key it stores.
 */
package com.alvaza.recorder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.core.Music;
import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.MusicFilterType;
import com.core.models.VisualFilterConfig;
import com.core.models.Watermark;
import com.alvaza.base.auth.AlvaZaAuth;
import com.alvaza.base.ireader.ExImageReader;
import com.alvaza.recorder.api.AutoFocusCallback;
import com.alvaza.recorder.api.ICameraZoomHandler;
import com.alvaza.recorder.api.IRecorderCallBack;
import com.alvaza.recorder.api.IRecorderCallBackShot;
import com.alvaza.recorder.api.IRecorderExtSourceCallBack;
import com.alvaza.recorder.api.IRecorderInfoCallBack;
import com.alvaza.recorder.api.IRecorderPreivewCallBack;
import com.alvaza.recorder.api.IRecorderSourceCustom;
import com.alvaza.recorder.api.IRecorderTextureCallBack;
import com.alvaza.recorder.api.OSDBuilder;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;
import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.recorder.api.RecorderFilterEffectCtrl;
import com.alvaza.recorder.api.RecorderMediaObjectCtrl;
import com.alvaza.recorder.api.ShotPictureCallBack;
import com.alvaza.recorder.modal.VideoConfig;
import com.alvaza.recorder.camera.CameraUtils;
import com.alvaza.recorder.camera.Logger2;

import com.alvaza.internal.editor.SurfaceRenderer;
import app.download.DeviceQuirks;
import app.download.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

import app.media4.CacheDirectories;
import app.media4.NativeLibLoader;

import diagnostics.ErrorReporter;

/**
 * Holds one recorder session at a time; the fields are shared by every caller of getInstance.
 */
public class RecorderCoreImpl {
    /**
     * Created lazily on the first getInstance call and never cleared in this class.
     */
    private static RecorderCoreImpl instance;
    private RecorderSettings settings = new RecorderSettings();
    /**
     * Routing key for recording calls: -1 before attach or after reset, 0 or 3 after attach
     * (camera view), and 2 after openExtSource (external source).
     */
    private int state = -1;

    private String backgroundMusicPath;
    private float volume = 1;

    private IRecorderPreivewCallBack previewCallBack;
    private IRecorderTextureCallBack textureCallBack;
    private IRecorderInfoCallBack infoCallBack;
    /**
     * Recording duration in milliseconds, set by setDuration and zeroed by resetDuration or reset.
     */
    private long durationMs;
    /**
     * True while a texture callback is registered; isTextureReady needs both this flag and a
     * non-null callback.
     */
    private boolean textureAttached;
    private CameraRecorder recorderView;

    private Context context;
    private IRecorderCallBack callBack;

 /**
  * Bound to the main looper, so posted callbacks and status messages reach the app on the UI
  * thread whatever thread the recorder reports from.
  */
 private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
     @Override
     public boolean handleMessage(Message message) {
         // Only message code 1, sent by postStatus, is handled; arg1 and arg2 carry duration and
         // size, and the third argument is always 0.
         if (message.what == 1 && callBack != null) {
             callBack.onGetRecordStatus(message.arg1, message.arg2, 0);
         }
         // Returning false lets the Handler also run its own handleMessage, which does nothing for
         // a plain Handler.
         return false;
     }
 });

    private int defaultState = 3;

    /**
     * Created on demand by getPlayerGroup and dropped by reset; music add and remove calls go
     * through it.
     */
    private RecordPlayerGroup playerGroup;

    private String authKey;
    private boolean micEnabled = true;
    private boolean smoothEnabled = true;
    private MusicFilterType musicFilter = null;

    private ViewGroup container;

    private int orientation = -1;

    private Watermark watermark;
    private int beautyLevel = 100;
    /**
     * Asset registry mapping a numeric string key to its source path, in insertion order;
     * assetKeys maps the path's hashCode back to its key so a repeated registration returns the
     * same key.
     */
    private LinkedHashMap<String, String> assetPaths = new LinkedHashMap<>();
    private SparseArray<String> assetKeys = new SparseArray<>();

    /**
     * Created by openExtSource and released by reset; recording calls use it only while state is
     * 2.
     */
    private CustomRecorderSource extSourceRecorder;
    private boolean soundEnabled;
    private OSDBuilder osdBuilder;
    private boolean textureOnly;
    /**
     * Set when resetDuration is called during an active recording; notifyRecordEnd consumes it and
     * runs the reset then.
     */
    private boolean pendingReset;

    private RecorderCoreImpl() {
    }

    /**
     * Passes the context and key stored by init to the auth library and reports true whatever the
     * library does, so init's result depends only on whether a RuntimeException was thrown.
     */
    private boolean initAuth() {
        AlvaZaAuth.init(context, authKey);
        return true;
    }

    /**
     * Maps the library's code to a flag: 0 gives true, 1 and -1 give false, and any other code,
     * such as 2, gives true.
     */
    public static boolean checkEditorSupport() {
        int ret = AlvaZaAuth.enableEditorBase();
        if (ret == 0) {
            return true;
        } else if (ret == 1) {
            return false;
        }
        return ret != -1;
    }

    /**
     * Lazily creates the single instance on the first call and returns the same object afterwards.
     */
    public static RecorderCoreImpl getInstance() {
        RecorderCoreImpl inst = instance;
        if (inst == null) {
            inst = new RecorderCoreImpl();
            instance = inst;
        }
        return inst;
    }

    /**
     * Builds the camera view only when the process holds the CAMERA permission. Otherwise it
     * reports -101 to the callback and leaves recorderView null, so later view-dependent calls
     * fall back to their defaults.
     */
    private void createView(Context context) {
        StringBuilder sb = new StringBuilder("Request permission ");
        // checkPermission returns 0 (PERMISSION_GRANTED) when the permission is granted, so any
        // other value means denied.
        if (context.checkPermission("android.permission.CAMERA", Process.myPid(), Process.myUid()) != 0) {
            sb.append("android.permission.CAMERA");
            if (callBack != null) {
                callBack.onPermissionFailed(-101, sb.toString());
            }
            return;
        }
        recorderView = new CameraRecorder(context);
    }

    public boolean isFrontCamera() {
        if (recorderView != null) {
            return recorderView.isFrontCamera();
        }
        return false;
    }

    /**
     * Readiness is asked of whichever backend the state selects: the camera view for 0 and 3, the
     * external source for 2. State -1 or a missing backend gives false.
     */
    public boolean isStateReady() {
        if (state == 0 || state == 3) {
            if (recorderView != null) {
                return recorderView.isReady();
            }
        }
        if (state == 2) {
            if (extSourceRecorder != null) {
                return extSourceRecorder.isReady();
            }
        }
        return false;
    }

    /**
     * Creates the group on first use and, on every call, hands it the current view's preview so it
     * follows a view rebuilt by a later attach.
     */
    public RecordPlayerGroup getPlayerGroup() {
        if (playerGroup == null) {
            playerGroup = new RecordPlayerGroup();
        }
        if (recorderView != null) {
            playerGroup.setPreviewUtil(recorderView.getPreview());
        }
        return playerGroup;
    }

    public boolean isPreviewReady() {
        return recorderView != null ? recorderView.isLayerReady() : false;
    }

    public IRecorderTextureCallBack getTextureCallBack() {
        return textureCallBack;
    }

    public boolean isCameraRunning() {
        return recorderView != null ? recorderView.isTorchOn() : false;
    }

    /**
     * Returns a numeric string key for a readable, non-empty file or asset. It returns null for an
     * empty path, an unreadable source or a stream with nothing available. The stream is opened
     * only to test availability and is closed in finally.
     */
    public String registerAsset(Context gContext, String assetPath) {
        InputStream is = null;
        String key = null;
        try {
            if (TextUtils.isEmpty(assetPath)) return key;
            // A path registered before returns its existing key without reopening the source.
            if (!TextUtils.isEmpty(assetKeys.get(assetPath.hashCode()))) {
                key = assetKeys.get(assetPath.hashCode());
                return key;
            }
            if (assetPath.startsWith("asset://") && gContext != null) {
                String assetName;
                if (assetPath.startsWith("asset:///")) {
                    assetName = assetPath.replace("asset:///", "");
                } else {
                    assetName = assetPath.replace("asset://", "");
                }
                is = gContext.getAssets().open(assetName);
            } else {
                is = new FileInputStream(assetPath);
            }
            // A source that opens but has 0 bytes available is not registered and yields null.
            if (is.available() > 0) {
                // keys are numbered sequentially from 111
                int next = assetPaths.size() + 111;
                // The start point is size plus 111 and is then moved past taken keys, because
                // removals leave gaps. For example, with 111, 112 and 113 registered and 112
                // removed, size is 2, so the start is 113; 113 is taken, so the new key is 114.
                while (assetPaths.containsKey(String.valueOf(next))) {
                    next++;
                }
                key = String.valueOf(next);
                assetPaths.put(key, assetPath);
                assetKeys.put(assetPath.hashCode(), key);
            }
            return key;
        } catch (IOException ignored) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public boolean hasOsdBuilder() {
        return osdBuilder != null;
    }

    /**
     * Returns the instance to state -1, ready for a fresh attach or openExtSource. It clears
     * callbacks, duration, music path, volume, the player group, the OSD builder, both backends
     * and the container. Settings, beauty level, orientation, watermark, mic and sound flags and
     * the asset registry are kept. Any exception is swallowed.
     */
    public void reset() {
        try {
            this.state = -1;
            // Drops queued status messages and posted callbacks so nothing from the old session
            // reaches the app.
            handler.removeCallbacksAndMessages(null);
            playerGroup = null;
            durationMs = 0;
            pendingReset = false;
            backgroundMusicPath = null;
            volume = 1;
            previewCallBack = null;
            // Runs before the view is destroyed so the cleared texture flags are still pushed to
            // it.
            setTextureCallBack(null, false);
            infoCallBack = null;
            callBack = null;

            if (extSourceRecorder != null) {
                extSourceRecorder.release();
                extSourceRecorder = null;
            }

            // Work pending on the view's own handler is removed before destroy so no queued
            // runnable reaches a destroyed view.
            if (recorderView != null) {
                if (recorderView.getHandler() != null)
                    recorderView.getHandler().removeCallbacksAndMessages(null);
                recorderView.destroy();
                recorderView = null;
            }

            osdBuilder = null;
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Delivers the end callback on the view's thread, re-checking callBack when it runs because
     * reset may have cleared it; without a view the app is not told. Afterwards it applies any
     * duration reset that resetDuration deferred.
     */
    public void notifyRecordEnd(final int errorCode, final String errorMsg) {
        if (this.callBack != null && recorderView != null) {
            recorderView.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onRecordEnd(errorCode, errorMsg);
                    }
                }
            });
        }
        // resetDuration sets the flag again and defers once more if the recorder still reports
        // recording.
        if (pendingReset) {
            pendingReset = false;
            resetDuration();
        }
    }

    public boolean isFilterReady() {
        boolean isReady = false;
        if (recorderView != null) {
            isReady = recorderView.isFilterReady();
        }
        return isReady;
    }


    /**
     * Reads the value stored in settings, not the camera, so it reflects the last
     * setExposureCompensation even without a view.
     */
    public int getExposureCompensation() {
        return ensureConfig().getExposureCompensation();
    }

    public boolean isTextureOnly() {
        return this.textureOnly;
    }

    /**
     * Clamps to 0..500 (650 becomes 500, -3 becomes 0), stores the result and asks an existing
     * view to reapply its video config; always returns true.
     */
    public boolean setBeautyLevel(int beautyLevel) {
        this.beautyLevel = Math.max(0, Math.min(beautyLevel, 500));
        if (recorderView == null)
            return true;
        recorderView.applyVideoConfig();
        return true;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public boolean isTextureReady() {
        return (textureCallBack != null) && textureAttached;
    }

    public RecorderConfig getConfig() {
        return this.ensureConfig();
    }

    public boolean setFlashMode(boolean isOn) {
        if (recorderView != null) {
            return recorderView.setTorch(isOn);
        }
        return false;
    }

    public int encryptVideo(final String encryptPath) {
        return Recorder.apiRDVideoEncypt(encryptPath);
    }

    /**
     * Posts to the main looper; callBack is checked again inside the runnable because it may be
     * cleared before the runnable runs.
     */
    public void notifyCamera(final int type, final String file) {
        if (callBack != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onCamera(type, file);
                    }
                }
            });
        }
    }

    /**
     * Stores the rotation and has an existing view reapply its recorder settings; returns true
     * with or without a view.
     */
    public boolean setRotation(int rotation) {
        this.orientation = rotation;
        if (recorderView == null)
            return true;
        recorderView.applyRecorderSettings();
        return true;
    }

    /**
     * Removes and destroys the camera view and calls RecorderCore.clearAllResource(false). Unlike
     * reset, it leaves state and callbacks in place, and it resets the player group rather than
     * dropping it.
     */
    public void releaseCamera() {
        if (recorderView != null) {
            container.removeView(recorderView);
            recorderView.destroy();
            recorderView = null;
        }
        RecorderCore.clearAllResource(false);
        if (playerGroup != null) {
            playerGroup.reset();
        }
    }

    public long getDurationMs() {
        return durationMs;
    }

    public boolean isRecordingActive() {
        if (state == 2) {
            return (extSourceRecorder != null) && extSourceRecorder.requestStop();
        } else if (state == 0 || state == 3) {
            if (recorderView != null && isStateReady())
                return recorderView.stopRecording();
        }
        return false;
    }

    /**
     * Recreates the settings object if the field is null, so callers never receive null.
     */
    public RecorderSettings ensureConfig() {
        RecorderSettings config = this.settings;
        if (config == null) {
            config = new RecorderSettings();
            this.settings = config;
        }
        return config;
    }

    public void restartPreview() {
        if (recorderView != null) {
            recorderView.focusAtCenter();
        }
    }

    public MediaObject getMediaObject() {
        return (recorderView != null) ? recorderView.getMediaObject() : null;
    }

    /**
     * Returns the view's record state only when the view is ready and not recording; otherwise
     * -28.
     */
    public int getRecordProgress() {
        if (recorderView != null && recorderView.isReady()
                && !recorderView.isRecording()) {
            return recorderView.getRecordState();
        }
        return -28;
    }

    public boolean isMusicMuted() {
        return getPlayerGroup().clear();
    }

    /**
     * Empties both directions of the asset registry, so new keys start again at 111.
     */
    public boolean clearAssetPaths() {
        assetPaths.clear();
        assetKeys.clear();
        return true;
    }

    public boolean isCameraAttached() {
        return recorderView != null && recorderView.isRecording();
    }

    public float getVolume() {
        return this.volume;
    }

    public boolean isBeautyActive() {
        return recorderView != null ? recorderView.isAudioDeferred() : false;
    }

    /**
     * Stores the flag and refreshes the player group's preview from the view; startRecord reruns
     * this just before recording starts.
     */
    public void setMicEnabled(boolean enabled) {
        this.micEnabled = enabled;
        if (recorderView != null) {
            getPlayerGroup().setPreviewUtil(recorderView.getPreview());
        }
    }

    /**
     * Removes the key and its reverse hash entry; returns false for an empty or unknown key.
     */
    public boolean removeAssetPath(String key) {
        if (!TextUtils.isEmpty(key) && assetPaths.containsKey(key)) {
            String path = assetPaths.get(key);
            assetPaths.remove(key);
            if (path != null && !TextUtils.isEmpty(path)) {
                assetKeys.remove(path.hashCode());
            }
            return true;
        }
        return false;
    }

    /**
     * Posts the begin callback to the view's thread; for an error code of 1 or more it also
     * refreshes the preview. Nothing happens without both a callback and a view.
     */
    public void notifyRecordBegin(final int error, final String name) {
        if (this.callBack != null && recorderView != null) {
            recorderView.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onRecordBegin(error, name);
                    }
                }
            });
            if (error >= 1) {
                recorderView.refreshPreview();
            }
        }
    }

    public int getCameraId() {
        return recorderView != null ? recorderView.getCameraOrientation() : -1;
    }

    /**
     * Both exposure bounds come from the camera parameters and are 0 when there is no view or no
     * parameters.
     */
    public int getMaxExposure() {
        if (recorderView != null && recorderView.getCameraParameters() != null)
            return recorderView.getCameraParameters().getMaxExposureCompensation();
        return 0;
    }

    /**
     * Returns the view's status only while the view is ready and recording; otherwise -1.
     */
    public int getRecordStatus() {
        if (recorderView != null && recorderView.isReady()
                && recorderView.isRecording()) {
            return recorderView.getStatus();
        }
        return -1;
    }

    public boolean isAudioEnabled() {
        return recorderView != null ? recorderView.isAudioEnabled() : false;
    }

    public boolean pauseRecording(boolean pause) {
        if (recorderView != null) {
            return recorderView.pauseRecording(pause);
        }
        return false;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public int getMinExposure() {
        if (recorderView != null && recorderView.getCameraParameters() != null)
            return recorderView.getCameraParameters().getMinExposureCompensation();
        return 0;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public boolean isMediaReady() {
        return recorderView != null ? recorderView.isMediaReady() : false;
    }

    public void resetDuration() {
        // while recording, the reset is deferred until the record ends; the recorder's flag
        // is cleared when its audio stops, before notifyRecordEnd applies the reset
        Recorder recorder = recorderView != null ? recorderView.getRecorderInstance() : null;
        if (recorder != null && recorder.isRecording()) {
            pendingReset = true;
            return;
        }
        // Outside a recording the duration is zeroed at once and an existing view is told the
        // preview is visible.
        durationMs = 0;
        if (recorderView != null) {
            recorderView.notifyPreviewVisible();
        }
    }

    /**
     * Used by openExtSource: runs prepare with no surface.
     */
    private void notifyPrepared(int error, String extra) {
        prepare(error, extra, null);
    }

    public boolean isAvailable() {
        return true;
    }

    public void setPreviewMirror(boolean mirror) {
        if (recorderView != null) {
            recorderView.setAudioMuted(mirror);
        }
    }

    public IRecorderPreivewCallBack getPreviewCallBack() {
        return previewCallBack;
    }

    public int isEncryptedVideo(String path) {
        return Recorder.apiIsRDEncyptVideo(path);
    }

    public int getBeautyLevel() {
        return this.beautyLevel;
    }

    public MusicFilterType getMusicFilter() {
        return musicFilter;
    }

    /**
     * Unlike notifyRecordBegin, calls the app directly on the caller's thread, with no post and no
     * preview refresh.
     */
    public void dispatchRecordBegin(int error, String extra) {
        if (callBack != null && recorderView != null) {
            callBack.onRecordBegin(error, extra);
        }
    }

    public boolean isBeautyEnabled() {
        return ensureConfig().isEnableBeautify();
    }

    public void setSmoothEnabled(boolean enabled) {
        this.smoothEnabled = enabled;
    }

    public boolean isRecorderAttached() {
        return (recorderView != null) && recorderView.isRecordingActive();
    }

    public int getState() {
        return this.state;
    }

    /**
     * Stored in settings so isBeautyEnabled reports it even without a view, and pushed to an
     * existing view.
     */
    public void setBeautify(boolean beautify) {
        ensureConfig().setEnableBeautify(beautify);
        if (recorderView != null) {
            recorderView.setBeautyEnabled(beautify);
        }
    }

    /**
     * Kept in a field so prepare can reapply it; an existing view receives it through setFilter.
     */
    public void setBackgroundMusicPath(String path) {
        this.backgroundMusicPath = path;
        if (recorderView != null) {
            recorderView.setFilter(path);
        }
    }

    /**
     * Converts seconds to milliseconds by truncation, so 2.5 gives 2500 and 0.0004 gives 0. A
     * result of 0 takes the resetDuration path, which may defer while recording; any other value
     * refreshes the view's layers. Returns this for chaining.
     */
    public RecorderCoreImpl setDuration(float seconds) {
        durationMs = (long) (seconds * 1000.0F);
        if (durationMs == 0L) {
            resetDuration();
            return this;
        }
        if (recorderView != null) {
            recorderView.refreshLayers();
        }
        return this;
    }

    /**
     * Always posts; the result is delivered only if the callback at run time implements
     * IRecorderCallBackShot, and is dropped otherwise.
     */
    public void notifyScreenShot(final int code, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && callBack instanceof IRecorderCallBackShot) {
                    ((IRecorderCallBackShot) callBack).onScreenShot(code, path);
                }
            }
        });
    }

    /**
     * The value goes into settings first so it persists without a camera. With a view, the result
     * is whether CameraUtils applied it to the camera; without one, the result is true.
     */
    public boolean setExposureCompensation(int value) {
        ensureConfig().setExposureCompensation(value);
        if (recorderView != null) {
            return CameraUtils.setExposureCompensation(recorderView.getCamera(), value);
        }
        return true;
    }

    public boolean setBlendEffect(BlendEffectObject object) {
        if (recorderView != null) {
            return recorderView.removeBlendEffect(object);
        }
        return false;
    }

    public boolean setFilterEffect(EffectInfo effectInfo) {
        if (recorderView != null) {
            return recorderView.applyEffect(effectInfo);
        }
        return false;
    }

    public boolean setMusic(Music music) {
        return getPlayerGroup().remove(music);
    }

    public void setSoundEnabled(boolean enable) {
        this.soundEnabled = enable;
    }

    public boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    /**
     * Clears the container, builds the camera view if permission allows, and fills the container
     * with it. It then picks state 3 for an IRecorderExtSourceCallBack and 0 otherwise, and sets
     * the state even when the view could not be built. A null container only reports an error and
     * changes nothing.
     */
    public void attach(ViewGroup container, IRecorderCallBack callBack) {
        if (container != null) {
            this.callBack = callBack;
            this.container = container;
            container.removeAllViews();
            createView(container.getContext());
            if (recorderView != null) {
                this.container.addView(recorderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (callBack instanceof IRecorderExtSourceCallBack) {
                this.state = 3;
            } else {
                this.state = 0;
            }
        } else {
            ErrorReporter.report("RecorderCore got null parent.");
        }
    }

    /**
     * Hands the runnable to the view's queueEvent; returns false, without running the runnable,
     * when there is no view.
     */
    public boolean postToRenderer(Runnable runnable) {
        if (recorderView == null) {
            return false;
        }
        recorderView.queueEvent(runnable);
        return true;
    }

    public void setInfoCallBack(IRecorderInfoCallBack callBack) {
        this.infoCallBack = callBack;
    }

    /**
     * The info callback runs synchronously on the caller's thread.
     */
    public void notifyInfo(int what, int extra, Object obj) {
        if (infoCallBack != null) {
            infoCallBack.onInfo(what, extra, obj);
        }
    }

    public void setRecordMode(int mode) {
        if (recorderView != null)
            recorderView.setRotation(mode);
    }

    public void setSkinBeauty(VisualFilterConfig.SkinBeauty params) {
        if (recorderView != null)
            recorderView.setSkinBeauty(params);
    }

    public void setFaceAdjustment(VisualFilterConfig.FaceAdjustment params) {
        if (recorderView != null)
            recorderView.setFaceAdjustment(params);
    }

    public void setZoomHandler(ICameraZoomHandler handler) {
        if (recorderView != null)
            recorderView.setZoomHandler(handler);
    }

    /**
     * Only the literal none, in any letter case, clears the view's filter path; any other value
     * does nothing.
     */
    public void setBackgroundMusicIfNone(String audioPath) {
        if (recorderView != null && "none".equalsIgnoreCase(audioPath)) {
            recorderView.setFilter((String) null);
        }
    }

    /**
     * Clamps to 0..1 (1.4 gives 1, -0.2 gives 0), stores the result for prepare and passes it to
     * the view's setFilterLevel.
     */
    public void setVolume(float volume) {
        this.volume = Math.max(0, Math.min(volume, 1));
        if (recorderView != null) {
            recorderView.setFilterLevel(this.volume);
        }
    }

    public void applyTransform(int transformType, int mode, double scale) {
        if (recorderView != null) {
            recorderView.onPreviewSize(transformType, mode, scale);
        }
    }

    /**
     * Only stored; hasOsdBuilder reports whether one is set, and reset clears it.
     */
    public void setOsdBuilder(OSDBuilder builder) {
        this.osdBuilder = builder;
    }

    /**
     * Stored for getWatermark; an existing view rebuilds its preview through initPreview.
     */
    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
        if (recorderView != null) {
            recorderView.initPreview();
        }
    }

    /**
     * Merges the app's config into the settings object, then overrides the frame rate, the preview
     * and video sizes, and the hardware flag. A null config is ignored.
     */
    public void applyConfig(RecorderConfig rc) {
        if (rc != null) {
            RecorderSettings config = ensureConfig();
            config.applyChange(rc);
            // Set after applyChange so the capped value is what remains: 60 fps becomes 30, and 24
            // stays 24.
            config.setVideoFrameRate(Math.min(30, rc.getVideoFrameRate()));
            int width = rc.getVideoWidth();
            int height = rc.getVideoHeight();
            VideoConfig vc = config.getVideoConfiguration();
            // A square output such as 720x720 uses a 1280x960 preview; any other shape, such as
            // 1280x720 or 720x1280, uses 1280x720.
            if (height == width) {
                vc.setPreviewSize(1280, 960);
            } else {
                vc.setPreviewSize(1280, 720);
            }

            vc.setVideoSize(width, height);

            // Hardware encoding is forced off only when the key frame time is 0 and
            // isSupportedDevice returns false; otherwise the app's choice is copied.
            if (config.getKeyFrameTime() == 0 && !DeviceQuirks.isSupportedDevice()) {
                config.setEnableHW(false);
            } else {
                config.setEnableHW(rc.isEnableHW());
            }
        }
    }

    /**
     * Posted to the main looper, with callBack checked again when the runnable runs.
     */
    public void notifyRecordFailed(final int error, final String extra) {
        if (this.callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onRecordFailed(error, extra);
                    }
                }
            });
        }
    }

    /**
     * Clamps speed to 0.1..10 (0.05 gives 0.1, 12 gives 10), then routes by state: the camera view
     * for 0 and 3, the external source for 2. In state -1, or without the matching backend,
     * nothing happens and no callback fires.
     */
    public void startRecord(String videoPath, String audioPath, double speed) {
        speed = Math.max(0.1, Math.min(10.0, speed));
        if ((state == 0 || state == 3)
                && recorderView != null) {
            try {
                // The camera path receives an empty string for a null audio path; the external
                // source below gets the value unchanged.
                String audio = audioPath == null ? "" : audioPath;
                setMicEnabled(micEnabled); // 设置录制前的麦克风状态
                recorderView.startRecording(videoPath, audio, speed);
            } catch (RecorderException e) {
                // A RecorderException reaches the app through onRecordFailed; any other exception
                // on the camera path is only logged.
                notifyRecordFailed(e.getCode(), e.getMessage());
                Logger2.log(e);
            } catch (Exception e) {
                Logger2.log(e);
            }
        } else if (state == 2
                && extSourceRecorder != null) {
            try {
                extSourceRecorder.setOutput(videoPath, audioPath, speed);
            } catch (RecorderException e) {
                // Only RecorderException is caught on this path.
                if (callBack != null)
                    notifyRecordFailed(e.getCode(), e.getMessage());
            }
        }
    }

    public void focusAt(int x, int y, AutoFocusCallback callback) {
        if (recorderView != null) {
            recorderView.focusAt(false, x, y, callback);
        }
    }

    /**
     * Returns false without a view or while another shot is running; otherwise returns the view's
     * result for a shot written to path.
     */
    public boolean takeShot(boolean mirror, String path, int width, int height, int degrees) {
        if (recorderView == null || recorderView.isShotInProgress()) {
            return false;
        }
        return recorderView.requestShot(mirror, path, width, height, degrees);
    }

    /**
     * In this callback form, a busy view is reported through onShotFailed with -7. A true result
     * means the request was handed to the view, not that the shot succeeded.
     */
    public boolean takeShot(boolean mirror, ShotPictureCallBack callBack) {
        if (recorderView == null || callBack == null) {
            return false;
        } else if (recorderView.isShotInProgress()) {
            callBack.onShotFailed(-7, "shooting...");
            return false;
        } else {
            recorderView.requestShot(mirror, callBack);
        }
        return true;
    }

    /**
     * Reapplies the stored music path and volume to the view, then posts onPrepared to the main
     * looper. An IRecorderExtSourceCallBack gets the three-argument form that carries the surface.
     */
    public void prepare(final int errorCode, final String errorMsg, final SurfaceTexture surface) {
        setBackgroundMusicPath(backgroundMusicPath);
        setVolume(volume);
        if (callBack != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        if (callBack instanceof IRecorderExtSourceCallBack) {
                            ((IRecorderExtSourceCallBack) callBack).onPrepared(errorCode, errorMsg, surface);
                        } else {
                            callBack.onPrepared(errorCode, errorMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Queues message 1 with duration in arg1 and size in arg2 for the main-looper handler, so
     * onGetRecordStatus runs on the UI thread.
     */
    public void postStatus(int duration, int size) {
        handler.obtainMessage(1, duration, size).sendToTarget();
    }

    public void setPreviewCallBack(IRecorderPreivewCallBack previewCallBack) {
        this.previewCallBack = previewCallBack;
    }

    /**
     * A null callback clears the attached flag; the only-texture flag is stored either way.
     */
    public void setTextureCallBack(IRecorderTextureCallBack textureCallBack, boolean onlyTexture) {
        this.textureCallBack = textureCallBack;
        setTextureState(textureCallBack != null, onlyTexture);
    }

    /**
     * Keeps both flags in fields and mirrors them to an existing view.
     */
    private void setTextureState(boolean state, boolean isTextureOnly) {
        this.textureAttached = state;
        this.textureOnly = isTextureOnly;
        if (recorderView != null) {
            recorderView.setVisualFlags(state, isTextureOnly);
        }
    }

    /**
     * Allowed only from state -1 or 2; from 0 or 3 it reports -202 through onPrepared and returns
     * null. The first call from -1 creates the source and, in finally after the return value is
     * set, posts onPrepared with code 1. A repeat call in state 2 returns the same source without
     * notifying.
     */
    public IRecorderSourceCustom openExtSource(Context context) {
        if ((state != -1)
                && (state != 2)) {
            notifyPrepared(-202, null);
            return null;
        }

        boolean notify = state == -1;
        state = 2;
        try {
            CustomRecorderSource inst = extSourceRecorder;
            if (inst == null) {
                inst = new CustomRecorderSource(context);
                extSourceRecorder = inst;
            }
            return inst;
        } finally {
            if (notify) {
                notifyPrepared(1, null);
            }
        }
    }

    /**
     * Stored for getMusicFilter; an existing view reapplies its recorder settings.
     */
    public void setMusicFilter(MusicFilterType type) {
        musicFilter = type;
        if (recorderView != null) {
            recorderView.applyRecorderSettings();
        }
    }

    /**
     * Value pair with equality on both fields, so it can serve as a hash key.
     */
    public static class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof IntPair))
                return false;
            IntPair _this = this;
            IntPair that = (IntPair) obj;
            return _this.first == that.first && _this.second == that.second;
        }

        @Override
        public int hashCode() {
            // Equal pairs give equal hashes: (2, 3) gives 2*32713+3 = 65429. Int overflow simply
            // wraps.
            return first * 32713 + second;
        }
    }

    /**
     * Sets up cache directories, screen metrics and the renderer, loads native parts, then
     * initialises auth. It returns false only when a RuntimeException escapes, which is printed.
     * With forceCPU the native library loader and the image reader's native init are skipped,
     * while the preview, recorder and player native inits still run.
     */
    public boolean init(Context context, String cacheDir, String authKey, boolean forceCPU) {
        try {
            CacheDirectories.initDirs(context, new File(cacheDir));
            // context and authKey are stored before initAuth, which reads them.
            this.context = context;
            this.authKey = authKey;
            ScreenUtils.init(context);
            SurfaceRenderer.init();
            if (!forceCPU) {
                NativeLibLoader.initialize(context, null);
            }
            if (!forceCPU) {
                ExImageReader.native_init();
            }
            RecorderPreviewUtil.native_init();
            Recorder.native_init();
            RecordMediaPlayer.native_init();
            return initAuth();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This and the add and apply methods below delegate to the view and return null or false when
     * there is no view.
     */
    public RecorderAEFragmentCtrl addAEFragment(AEFragmentInfo info,
            RecorderAEFragmentCtrl.Parameters params) {
        if (recorderView != null)
            return recorderView.addAEFragment(info, params);
        return null;
    }

    public boolean applyAEFragment(AEFragmentInfo info) {
        if (recorderView != null)
            return recorderView.applyAEFragment(info);
        return false;
    }

    public RecorderMediaObjectCtrl addMediaObject(MediaObject object, boolean a) {
        if (recorderView != null)
            return recorderView.addMediaObject(object, a);
        return null;
    }

    public boolean applyMediaObject(MediaObject object) {
        if (recorderView != null)
            return recorderView.attachMediaObject(object);
        return false;
    }

    public RecorderBlendEffectCtrl addBlendEffect(BlendEffectObject object) {
        if (recorderView != null)
            return recorderView.addBlendEffect(object);
        return null;
    }

    public RecorderFilterEffectCtrl addFilterEffect(EffectInfo info) {
        if (recorderView != null)
            return recorderView.addEffect(info, 0);
        return null;
    }

    /**
     * Music goes to the player group, which is created on demand, so this can be called without a
     * view.
     */
    public boolean addMusic(Music music) {
        return getPlayerGroup().add(music);
    }

    public List<String> getAssetNames() {
        return null;
    }

    private boolean debugMode;

    public void setDebugable(boolean debugable) {
        this.debugMode = debugable;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean switchCamera() {
        return recorderView != null && recorderView.switchCamera();
    }

    /** The time, in ms, the camera view last drew its layers at (0 without a view). */
    public long getCurrentTime() {
        return recorderView != null ? recorderView.getPreview().getCurrentTime() : 0;
    }

    /** A live preview: the camera shows but nothing records. */
    public boolean isLivePreview() {
        return !isRecorderAttached();
    }

    /**
     * Nothing in the recorder aligns the music to the timeline: each player's clock starts when
     * it is first ready.
     */
    public boolean isAlignToTimeline() {
        return false;
    }
}
