/*
 * Static facade for the recorder: nearly every method forwards to the RecorderCoreImpl singleton,
 * fetched anew on each call, so this class keeps no state and all settings, callbacks and
 * resources live in that instance. Around the forwarding it adds a little logic of its own:
 * default arguments for the short overloads, a range check on the noise-suppression level, and
 * numeric parsing of effect names. It also converts milliseconds to seconds and checks the file
 * extension of the audio output path. The int constants name base filter ids, the first custom
 * filter id and the recorder source types.
 */
package com.alvaza.recorder.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.core.Music;
import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.MusicFilterType;
import com.core.models.VisualFilterConfig;
import com.core.models.Watermark;
import com.alvaza.recorder.RecorderCoreImpl;

import java.util.List;

public final class RecorderCore {
    /**
     * Base filter ids run from 0 to 4, while custom filter ids begin at
     * CUSTOM_ACV_FILTER_ID_START, 111.
     */
    public static final int BASE_FILTER_ID_COLD = 3;
    public static final int BASE_FILTER_ID_GRAY = 1;
    public static final int BASE_FILTER_ID_NORMAL = 0;
    public static final int BASE_FILTER_ID_SEPIA = 2;
    public static final int BASE_FILTER_ID_WARM = 4;
    public static final int CUSTOM_ACV_FILTER_ID_START = 111;
    public static final int RECORDER_SOURCE_TYPE_CAMERA = 0;
    public static final int RECORDER_SOURCE_TYPE_CUSTOM = 2;

    public static RecorderAEFragmentCtrl addAEFragment(AEFragmentInfo aeFragment) {
        // Passes null parameters, leaving the fragment's timing to the implementation's handling
        // of a missing Parameters.
        return addAEFragment(aeFragment, null);
    }

    public static RecorderAEFragmentCtrl addAEFragment(AEFragmentInfo aeFragment, RecorderAEFragmentCtrl.Parameters params) {
        return RecorderCoreImpl.getInstance().addAEFragment(aeFragment, params);
    }

    public static RecorderMediaObjectCtrl addBackgroundMediaObject(MediaObject obj) {
        return RecorderCoreImpl.getInstance().addMediaObject(obj, true);
    }

    public static RecorderBlendEffectCtrl addBlendEffect(BlendEffectObject object) {
        return RecorderCoreImpl.getInstance().addBlendEffect(object);
    }

    public static RecorderFilterEffectCtrl addFilterEffect(EffectInfo info) {
        return RecorderCoreImpl.getInstance().addFilterEffect(info);
    }

    public static boolean addMusic(Music music) {
        return RecorderCoreImpl.getInstance().addMusic(music);
    }

    public static int apiIsRDEncyptVideo(String path) {
        return RecorderCoreImpl.getInstance().isEncryptedVideo(path);
    }

    public static int apiRDVideoEncypt(String path) {
        return RecorderCoreImpl.getInstance().encryptVideo(path);
    }

    public static void cameraAutoFocus() {
        RecorderCoreImpl.getInstance().restartPreview();
    }

    public static void cameraFocus(int x, int y, AutoFocusCallback callback) {
        RecorderCoreImpl.getInstance().focusAt(x, y, callback);
    }

    public static boolean clearAEFragments() {
        return RecorderCoreImpl.getInstance().pauseRecording(false);
    }

    public static void clearAllResource() {
        // Defaults autoResetConfig to false.
        clearAllResource(false);
    }

    /**
     * Runs five calls in a fixed order, passing autoResetConfig only to the first. It discards
     * every boolean result, so the caller gets no report of which step did anything.
     */
    public static void clearAllResource(boolean autoResetConfig) {
        RecorderCoreImpl.getInstance().pauseRecording(autoResetConfig);
        clearFilterEffects();
        clearMediaObjects();
        clearBlendEffects();
        clearMusic();
    }

    public static boolean clearBlendEffects() {
        return RecorderCoreImpl.getInstance().isPreviewReady();
    }

    public static boolean clearFilterEffects() {
        return RecorderCoreImpl.getInstance().isFilterReady();
    }

    public static boolean clearMediaObjects() {
        return RecorderCoreImpl.getInstance().isMediaReady();
    }

    public static boolean clearMusic() {
        return RecorderCoreImpl.getInstance().isMusicMuted();
    }

    public static int continueRecord() {
        return RecorderCoreImpl.getInstance().getRecordStatus();
    }

    public static void enableBeauty(boolean enable) {
        RecorderCoreImpl.getInstance().setBeautify(enable);
    }

    public static void enableBeauty(VisualFilterConfig.SkinBeauty beauty) {
        RecorderCoreImpl.getInstance().setSkinBeauty(beauty);
    }

    public static void enableFaceAdjustment(VisualFilterConfig.FaceAdjustment faceAdjustment) {
        RecorderCoreImpl.getInstance().setFaceAdjustment(faceAdjustment);
    }

    public static void enableMixAudio(boolean enableMixAudio) {
        RecorderCoreImpl.getInstance().setMicEnabled(enableMixAudio);
    }

    public static MediaObject getCameraMedia() {
        return RecorderCoreImpl.getInstance().getMediaObject();
    }

    public static int getCameraOrientation() {
        return RecorderCoreImpl.getInstance().getCameraId();
    }

    public static int getExposureCompensation() {
        return RecorderCoreImpl.getInstance().getExposureCompensation();
    }

    public static float getFilterValue() {
        return RecorderCoreImpl.getInstance().getVolume();
    }

    public static boolean getFlashMode() {
        return RecorderCoreImpl.getInstance().isCameraRunning();
    }

    public static int getMaxExposureCompensation() {
        return RecorderCoreImpl.getInstance().getMaxExposure();
    }

    public static int getMinExposureCompensation() {
        return RecorderCoreImpl.getInstance().getMinExposure();
    }

    @Deprecated
    public static List<String> getSupportedColorEffects() {
        return RecorderCoreImpl.getInstance().getAssetNames();
    }

    public static Watermark getWatermark() {
        return RecorderCoreImpl.getInstance().getWatermark();
    }

    // The implementation takes the two paths in reverse order.
    public static boolean initialize(Context context, String configPath, String resPath, boolean lowDevice) {
        return RecorderCoreImpl.getInstance().init(context, resPath, configPath, lowDevice);
    }

    public static boolean initialize(Context context, String resPath) {
        // Fills in null for configPath and false for lowDevice. After the reordering in the
        // four-argument overload, the implementation receives resPath first and null second.
        return initialize(context, null, resPath, false);
    }

    public static boolean isBeautyEnabled() {
        return RecorderCoreImpl.getInstance().isBeautyEnabled();
    }

    public static boolean isEnableMixAudio() {
        return RecorderCoreImpl.getInstance().isMicEnabled();
    }

    public static boolean isFaceFront() {
        return RecorderCoreImpl.getInstance().isFrontCamera();
    }

    public static boolean isMute() {
        return RecorderCoreImpl.getInstance().isSoundEnabled();
    }

    public static boolean isPausing() {
        return RecorderCoreImpl.getInstance().isCameraAttached();
    }

    public static boolean isPreparing() {
        return RecorderCoreImpl.getInstance().isBeautyActive();
    }

    public static boolean isRecording() {
        return RecorderCoreImpl.getInstance().isRecorderAttached();
    }

    public static boolean isRegistedOsd() {
        return RecorderCoreImpl.getInstance().hasOsdBuilder();
    }

    @Deprecated
    public static boolean isSupportBeautify() {
        return RecorderCoreImpl.getInstance().isAvailable();
    }

    public static void onDestory() {
        RecorderCoreImpl.getInstance().reset();
    }

    public static int pauseRecord() {
        return RecorderCoreImpl.getInstance().getRecordProgress();
    }

    /**
     * Takes a ViewGroup container here, whereas ICameraPreviewer.initialize takes a SurfaceView.
     */
    public static void prepare(ViewGroup surface, IRecorderCallBack callback) {
        RecorderCoreImpl.getInstance().attach(surface, callback);
    }

    public static boolean queueEvent(Runnable runnable) {
        return RecorderCoreImpl.getInstance().postToRenderer(runnable);
    }

    public static String registerColorEffect(Context context, String path) {
        return RecorderCoreImpl.getInstance().registerAsset(context, path);
    }

    public static void registerOSD(OSDBuilder builder) {
        RecorderCoreImpl.getInstance().setOsdBuilder(builder);
    }

    public static boolean removeAEFragment(AEFragmentInfo info) {
        return RecorderCoreImpl.getInstance().applyAEFragment(info);
    }

    public static boolean removeBlendEffect(BlendEffectObject object) {
        return RecorderCoreImpl.getInstance().setBlendEffect(object);
    }

    public static boolean removeFilterEffect(EffectInfo info) {
        return RecorderCoreImpl.getInstance().setFilterEffect(info);
    }

    public static boolean removeMediaObject(MediaObject obj) {
        return RecorderCoreImpl.getInstance().applyMediaObject(obj);
    }

    public static boolean removeMusic(Music music) {
        return RecorderCoreImpl.getInstance().setMusic(music);
    }

    public static void resetPrepared() {
        RecorderCoreImpl.getInstance().releaseCamera();
    }

    public static void setAudioFilter(MusicFilterType filter) {
        // A null filter is dropped without any call, so the implementation's current filter is
        // left as it was.
        if (filter != null) {
            RecorderCoreImpl.getInstance().setMusicFilter(filter);
        }
    }

    public static boolean setAudioNsLevel(int level) {
        // Accepts levels 0 through getAudioNsMaxLevel() inclusive. Levels 0 to 3 are forwarded,
        // while -1 or 4 return false without reaching the implementation.
        if (level < 0 || level > getAudioNsMaxLevel()) {
            return false;
        }
        return RecorderCoreImpl.getInstance().setRotation(level);
    }

    /**
     * Fixed upper bound that setAudioNsLevel's range check reads.
     */
    public static int getAudioNsMaxLevel() {
        return 3;
    }

    public static void setCameraZoomHandler(ICameraZoomHandler handler) {
        RecorderCoreImpl.getInstance().setZoomHandler(handler);
    }

    // Non-numeric names fall back to id 0.
    public static void setColorEffect(String libName, String effectName, double intensity) {
        // Example: ("12", "abc", 0.5) forwards 12, 0 and 0.5. A null name also gives 0, because
        // Integer.parseInt throws NumberFormatException for null and the catch swallows it; so
        // does a decimal string such as "1.5".
        int libid = 0;
        int effectid = 0;
        try {
            libid = Integer.parseInt(libName);
        } catch (Exception e) {
        }
        try {
            effectid = Integer.parseInt(effectName);
        } catch (Exception e2) {
        }
        RecorderCoreImpl.getInstance().applyTransform(libid, effectid, intensity);
    }

    public static void setColorEffect(String effectName) {
        RecorderCoreImpl.getInstance().setBackgroundMusicIfNone(effectName);
    }

    public static IRecorderSourceCustom setCustomSourceAndPrepare(Context context) {
        return RecorderCoreImpl.getInstance().openExtSource(context);
    }

    public static void setDebugable(boolean debugable) {
        RecorderCoreImpl.getInstance().setDebugable(debugable);
    }

    /**
     * Forwards to the same implementation call as setRecorderConfig, so the two behave
     * identically.
     */
    @Deprecated
    public static void setEncoderConfig(RecorderConfig config) {
        RecorderCoreImpl.getInstance().applyConfig(config);
    }

    public static boolean setExposureCompensation(int level) {
        return RecorderCoreImpl.getInstance().setExposureCompensation(level);
    }

    public static void setFilterValue(float intensity) {
        RecorderCoreImpl.getInstance().setVolume(intensity);
    }

    public static boolean setFlashMode(boolean on) {
        return RecorderCoreImpl.getInstance().setFlashMode(on);
    }

    public static void setInfoCallback(IRecorderInfoCallBack callback) {
        RecorderCoreImpl.getInstance().setInfoCallBack(callback);
    }

    public static void setLookupFilter(String path) {
        RecorderCoreImpl.getInstance().setBackgroundMusicPath(path);
    }

    @Deprecated
    public static void setLookupFilter(String libName, String effectName, double intensity) {
    }

    public static boolean setMicFactor(int factor) {
        return RecorderCoreImpl.getInstance().setBeautyLevel(factor);
    }

    public static void setMute(boolean isMute) {
        RecorderCoreImpl.getInstance().setSoundEnabled(isMute);
    }

    public static void setOrientation(int orientation) {
        RecorderCoreImpl.getInstance().setRecordMode(orientation);
    }

    public static void setPreviewCallBack(IRecorderPreivewCallBack callback) {
        RecorderCoreImpl.getInstance().setPreviewCallBack(callback);
    }

    public static void setRecordTime(float sencods) {
        RecorderCoreImpl.getInstance().setDuration(sencods);
    }

    /**
     * Converts milliseconds to seconds as a float, so 1500 becomes 1.5f. Overload choice matters:
     * setRecordTime(5) picks this int version and means 5 ms, while setRecordTime(5f) means 5
     * seconds.
     */
    public static void setRecordTime(int millisecond) {
        RecorderCoreImpl.getInstance().setDuration(((float) millisecond) / 1000.0f);
    }

    public static void setRecorderConfig(RecorderConfig config) {
        RecorderCoreImpl.getInstance().applyConfig(config);
    }

    public static void setTextureCallBack(IRecorderTextureCallBack callback) {
        // Defaults backgroundThread to true.
        setTextureCallBack(callback, true);
    }

    public static void setTextureCallBack(IRecorderTextureCallBack callback, boolean backgroundThread) {
        RecorderCoreImpl.getInstance().setTextureCallBack(callback, backgroundThread);
    }

    public static void setWatermark(Watermark watermark) {
        RecorderCoreImpl.getInstance().setWatermark(watermark);
    }

    public static boolean shotPicture(boolean autoFocus, ShotPictureCallBack callback) {
        return RecorderCoreImpl.getInstance().takeShot(autoFocus, callback);
    }

    /**
     * Unlike the callback overload, this one reports no result to the caller.
     */
    public static void shotPicture(boolean autoFocus, String file, int width, int height, int quality) {
        RecorderCoreImpl.getInstance().takeShot(autoFocus, file, width, height, quality);
    }

    public static boolean startRecord(String videoRecorderFile) {
        // An empty audio path always passes the extension check in the three-argument overload, so
        // this call forwards and returns true every time.
        return startRecord(videoRecorderFile, "", 1.0d);
    }

    public static boolean startRecord(String videoRecorderFile, String audioSaveFile, double volume) {
        // TextUtils.isEmpty is true for null and "", so a missing audio path is accepted.
        // Otherwise only paths ending in mp4 or m4a pass: "a.m4a" is forwarded, while "a.aac" or
        // "a.MP4" returns false without recording, since endsWith is case-sensitive.
        if (TextUtils.isEmpty(audioSaveFile) || audioSaveFile.endsWith("mp4") || audioSaveFile.endsWith("m4a")) {
            RecorderCoreImpl.getInstance().startRecord(videoRecorderFile, audioSaveFile, volume);
            // true only reports that the path check passed; it carries no result from the
            // implementation's startRecord.
            return true;
        }
        return false;
    }

    /**
     * Makes the same single call as stopRecord(false).
     */
    public static void stopRecord() {
        RecorderCoreImpl.getInstance().isRecordingActive();
    }

    public static void stopRecord(boolean canceled) {
        // When canceled, resetDuration runs before the same final call that stopRecord() makes;
        // with false, this matches stopRecord().
        if (canceled) {
            RecorderCoreImpl.getInstance().resetDuration();
        }
        RecorderCoreImpl.getInstance().isRecordingActive();
    }

    public static boolean switchCamera() {
        return RecorderCoreImpl.getInstance().switchCamera();
    }

    public static void unableOrientation() {
        RecorderCoreImpl.getInstance().setSmoothEnabled(false);
    }

    public static boolean unregisterAllColorEffect() {
        return RecorderCoreImpl.getInstance().clearAssetPaths();
    }

    public static boolean unregisterColorEffect(String folder) {
        return RecorderCoreImpl.getInstance().removeAssetPath(folder);
    }
}
