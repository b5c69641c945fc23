/*
 * Holds recorder settings for camera, beautify, audio and video encoding as one Serializable
 * object built with chaining setters. Both constructors assign field defaults and then call
 * setDefault, which creates a fresh AudioParams and VideoConfig, so the video getters and setters
 * have an object to delegate to after construction. Video size, bitrate, frame rate and key-frame
 * interval live only in VideoConfig, while the other settings are plain fields here. applyChange
 * copies another config into this one, rebuilding the audio and video objects rather than sharing
 * them.
 */
package com.alvaza.recorder.api;

import com.core.models.AspectRatioFitMode;
import com.alvaza.recorder.modal.AudioParams;
import com.alvaza.recorder.modal.VideoConfig;

import java.io.Serializable;

public class RecorderConfig implements Serializable {
    private AspectRatioFitMode aspectRatioFitMode;
    private AudioParams audioConfig;
    private int beautifyLevel;
    /**
     * Starts at 3000 and is replaced only by positive values, because every write outside the
     * constructors and setDefault goes through setBufferTime's check.
     */
    private int bufferTime;
    private boolean enableAutoFocus;
    private boolean enableAutoFocusRecording;
    private boolean enableBeautify;
    private boolean enableCameraAutoClip;
    private boolean enableFront;
    private boolean enableFrontMirror;
    /**
     * Stays true after construction whatever the constructor argument is; only setEnableHW or
     * applyChange changes it.
     */
    private boolean enableHW;
    private boolean enableLowPreview;
    private boolean enableRecordingHint;
    private boolean enableSimulateRecord;
    private int exposureCompensation;
    private int previewFrameRate;
    private boolean videoStabilization;
    private VideoConfig videoConfiguration;
    private boolean zOrderMediaOverlay;
    private boolean zOrderOnTop;

    /**
     * setDefault(false) at the end repeats many of these assignments. Only enableFrontMirror,
     * exposureCompensation, enableSimulateRecord, previewFrameRate and aspectRatioFitMode keep the
     * values set here, because setDefault does not touch them.
     */
    public RecorderConfig() {
        this.enableBeautify = true;
        this.enableLowPreview = false;
        this.enableFrontMirror = true;
        this.enableHW = true;
        this.bufferTime = 3000;
        this.enableFront = true;
        this.beautifyLevel = 3;
        this.enableAutoFocus = false;
        this.enableAutoFocusRecording = false;
        this.zOrderOnTop = true;
        this.zOrderMediaOverlay = true;
        // setDefault leaves this field alone, so it stays Integer.MAX_VALUE until
        // setExposureCompensation or applyChange replaces it.
        this.exposureCompensation = Integer.MAX_VALUE;
        this.enableCameraAutoClip = true;
        this.enableSimulateRecord = false;
        this.previewFrameRate = 30;
        this.aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING;
        setDefault(false);
    }

    /**
     * enableAMediacodec only reaches VideoConfig.setHardwareEncode. The no-arg constructor passes
     * false. enableHW is true either way.
     */
    public RecorderConfig(boolean enableAMediacodec) {
        this.enableBeautify = true;
        this.enableLowPreview = false;
        this.enableFrontMirror = true;
        this.enableHW = true;
        this.bufferTime = 3000;
        this.enableFront = true;
        this.beautifyLevel = 3;
        this.enableAutoFocus = false;
        this.enableAutoFocusRecording = false;
        this.zOrderOnTop = true;
        this.zOrderMediaOverlay = true;
        this.exposureCompensation = Integer.MAX_VALUE;
        this.enableCameraAutoClip = true;
        this.enableSimulateRecord = false;
        this.previewFrameRate = 30;
        this.aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING;
        setDefault(enableAMediacodec);
    }

    public AspectRatioFitMode getAspectRatioFitMode() {
        return this.aspectRatioFitMode;
    }

    public AudioParams getAudioConfig() {
        return this.audioConfig;
    }

    public int getBeautifyLevel() {
        return this.beautifyLevel;
    }

    public int getBufferTime() {
        return this.bufferTime;
    }

    public int getExposureCompensation() {
        return this.exposureCompensation;
    }

    /**
     * These getters dereference videoConfiguration without a null check. That holds because
     * setDefault and applyChange only ever assign it a newly built VideoConfig.
     */
    public int getKeyFrameTime() {
        return this.videoConfiguration.getKeyFrameInterval();
    }

    public int getPreviewFrameRate() {
        return this.previewFrameRate;
    }

    public int getVideoBitrate() {
        return this.videoConfiguration.getBitrate();
    }

    public VideoConfig getVideoConfiguration() {
        return this.videoConfiguration;
    }

    public int getVideoFrameRate() {
        return this.videoConfiguration.getFrameRate();
    }

    public int getVideoHeight() {
        return this.videoConfiguration.getHeight();
    }

    public int getVideoWidth() {
        return this.videoConfiguration.getVideoWidth();
    }

    public boolean getZOrderMediaOverlay() {
        return this.zOrderMediaOverlay;
    }

    public boolean getZOrderOnTop() {
        return this.zOrderOnTop;
    }

    public boolean isEnableAutoFocus() {
        return this.enableAutoFocus;
    }

    public boolean isEnableAutoFocusRecording() {
        return this.enableAutoFocusRecording;
    }

    public boolean isEnableBeautify() {
        return this.enableBeautify;
    }

    public boolean isEnableCameraAutoClip() {
        return this.enableCameraAutoClip;
    }

    public boolean isEnableFront() {
        return this.enableFront;
    }

    public boolean isEnableFrontMirror() {
        return this.enableFrontMirror;
    }

    public boolean isEnableHW() {
        return this.enableHW;
    }

    public boolean isEnableLowPreview() {
        return this.enableLowPreview;
    }

    public boolean isEnableRecordingHint() {
        return this.enableRecordingHint;
    }

    public boolean isEnableSimulateRecord() {
        return this.enableSimulateRecord;
    }

    public boolean isToggleVideoStabilization() {
        return this.videoStabilization;
    }

    public RecorderConfig setAspectRatioFitMode(AspectRatioFitMode aspectRatioFitMode) {
        this.aspectRatioFitMode = aspectRatioFitMode;
        return this;
    }

    /**
     * Writes into the existing AudioParams rather than replacing it, so fields setDefault set that
     * are not passed here, such as frame bits, are not written. If audioConfig is null, nothing is
     * written but this is still returned.
     */
    public RecorderConfig setAudioEncodingParameters(int _channelNum, int _sampleRate, int _bitRate) {
        if (this.audioConfig != null) {
            this.audioConfig.setChannels(_channelNum);
            this.audioConfig.setSampleRate(_sampleRate);
            this.audioConfig.setBitrate(_bitRate);
        }
        return this;
    }

    /**
     * Stores the level exactly as given, with no range check.
     */
    public RecorderConfig setBeauitifyLevel(int level) {
        this.beautifyLevel = level;
        return this;
    }

    /**
     * Non-positive times are ignored: setBufferTime(0) or setBufferTime(-5) leaves the previous
     * value, 3000 by default, in place.
     */
    public void setBufferTime(int msTime) {
        if (msTime > 0) {
            this.bufferTime = msTime;
        }
    }

    /**
     * Replaces audioConfig and videoConfiguration with new objects, so any earlier setVideoSize,
     * setVideoBitrate, setVideoFrameRate, setKeyFrameTime or setAudioEncodingParameters is lost;
     * call it before those setters. Audio is then set to 44100 Hz, 16-bit frames, bitrate 65536
     * and one channel, and these values override whatever setDefaults chose.
     */
    public RecorderConfig setDefault(boolean enableAMedioCodec) {
        this.audioConfig = new AudioParams();
        this.audioConfig.setDefaults();
        this.audioConfig.setSampleRate(44100);
        this.audioConfig.setFrameBits(16);
        this.audioConfig.setBitrate(65536);
        this.audioConfig.setChannels(1);
        this.bufferTime = 3000;
        this.enableFront = true;
        this.beautifyLevel = 3;
        this.videoConfiguration = new VideoConfig();
        this.videoConfiguration.setHardwareEncode(enableAMedioCodec);
        this.enableHW = true;
        this.enableBeautify = true;
        this.enableFront = true;
        this.enableLowPreview = false;
        // enableRecordingHint and videoStabilization get their defaults only here, since neither
        // constructor assigns them before this call.
        this.enableRecordingHint = false;
        this.enableAutoFocus = false;
        this.enableAutoFocusRecording = false;
        this.zOrderOnTop = true;
        this.zOrderMediaOverlay = true;
        this.videoStabilization = true;
        this.enableCameraAutoClip = true;
        return this;
    }

    public RecorderConfig setEnableAutoFocus(boolean enable) {
        this.enableAutoFocus = enable;
        return this;
    }

    public RecorderConfig setEnableAutoFocusRecording(boolean enable) {
        this.enableAutoFocusRecording = enable;
        return this;
    }

    public RecorderConfig setEnableBeautify(boolean enableBeautify) {
        this.enableBeautify = enableBeautify;
        return this;
    }

    public RecorderConfig setEnableCameraAutoClip(boolean enableCameraAutoClip) {
        this.enableCameraAutoClip = enableCameraAutoClip;
        return this;
    }

    /**
     * Updates only this flag. Within this class, the VideoConfig front flag is set solely by
     * applyChange.
     */
    public RecorderConfig setEnableFront(boolean enableFont) {
        this.enableFront = enableFont;
        return this;
    }

    @Deprecated
    public RecorderConfig setEnableFrontMirror(boolean enableFrontMirror) {
        this.enableFrontMirror = enableFrontMirror;
        return this;
    }

    public RecorderConfig setEnableHW(boolean enableHW) {
        this.enableHW = enableHW;
        return this;
    }

    public RecorderConfig setEnableLowPreview(boolean enableLowPreview) {
        this.enableLowPreview = enableLowPreview;
        return this;
    }

    public RecorderConfig setEnableRecordingHint(boolean enable) {
        this.enableRecordingHint = enable;
        return this;
    }

    public RecorderConfig setEnableSimulateRecord(boolean enable) {
        this.enableSimulateRecord = enable;
        return this;
    }

    public RecorderConfig setExposureCompensation(int exposure) {
        this.exposureCompensation = exposure;
        return this;
    }

    /**
     * Forwards the value unchanged to VideoConfig's setKeyFrameInterval.
     */
    public RecorderConfig setKeyFrameTime(int ms) {
        this.videoConfiguration.setKeyFrameInterval(ms);
        return this;
    }

    public RecorderConfig setPreviewFrameRate(int frameRate) {
        this.previewFrameRate = frameRate;
        return this;
    }

    public RecorderConfig setToggleVideoStabilization(boolean enabled) {
        this.videoStabilization = enabled;
        return this;
    }

    public RecorderConfig setVideoBitrate(int _bitRate) {
        this.videoConfiguration.setBitrate(_bitRate);
        return this;
    }

    public RecorderConfig setVideoFrameRate(int _frameRate) {
        this.videoConfiguration.setFrameRate(_frameRate);
        return this;
    }

    public RecorderConfig setVideoSize(int width, int height) {
        this.videoConfiguration.setVideoSize(width, height);
        return this;
    }

    public RecorderConfig setZOrderMediaOverlay(boolean zOrderMediaOverlay) {
        this.zOrderMediaOverlay = zOrderMediaOverlay;
        return this;
    }

    public RecorderConfig setZOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
        return this;
    }

    /**
     * config must be non-null: its fields are read before any check, so null throws
     * NullPointerException at the first field access.
     */
    public void applyChange(RecorderConfig config) {
        if (config.audioConfig != null) {
            // Builds the new AudioParams from the source's bitrate alone. The source's sample
            // rate, channels and frame bits are not read here.
            this.audioConfig = new AudioParams(config.audioConfig.getBitrate());
        }
        if (config.videoConfiguration != null) {
            // Builds a new VideoConfig from the source's values, so later setters on this config
            // change its own object and not the source's.
            this.videoConfiguration = new VideoConfig(config.videoConfiguration.getValues());
        }
        this.enableHW = config.isEnableHW();
        // Goes through setBufferTime, so a non-positive source bufferTime leaves this config's
        // value unchanged.
        setBufferTime(config.bufferTime);
        setEnableBeautify(config.isEnableBeautify());
        setEnableFront(config.isEnableFront());
        // Must follow the videoConfiguration replacement above; run earlier, the front flag would
        // land on the object that is about to be discarded.
        getVideoConfiguration().setFront(config.isEnableFront());
        setEnableFrontMirror(config.enableFrontMirror);
        setEnableLowPreview(config.enableLowPreview);
        setEnableRecordingHint(config.enableRecordingHint);
        setEnableAutoFocus(config.enableAutoFocus);
        setEnableAutoFocusRecording(config.enableAutoFocusRecording);
        setZOrderOnTop(config.zOrderOnTop);
        setZOrderMediaOverlay(config.zOrderMediaOverlay);
        setToggleVideoStabilization(config.videoStabilization);
        setExposureCompensation(config.exposureCompensation);
        setEnableCameraAutoClip(config.enableCameraAutoClip);
        setEnableSimulateRecord(config.enableSimulateRecord);
        // previewFrameRate and aspectRatioFitMode are assigned directly. beautifyLevel is not
        // among the copied fields and keeps this config's value.
        this.previewFrameRate = config.previewFrameRate;
        this.aspectRatioFitMode = config.getAspectRatioFitMode();
    }
}
