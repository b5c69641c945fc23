/*
 * Builds video export settings on top of AudioConfig, storing nearly everything in a shared
 * ExportConfig after clamping inputs (bitrate at most 500000000, frame rate at most 60, sizes
 * within 2–3840 when both are positive). The constructor sets the anti-alias flag from
 * EngineManager.keepCache, an aspect ratio of 0 (size 640×0), then H.264, which selects the
 * baseline profile, before applying device overrides. Static helpers scan MediaCodecList for
 * encoders by MIME type; checkEncoderProfile fills the static AVC profile cache that
 * setEncoderProfile reads, so it must run first for a real profile lookup. aspectRatio −1 means
 * the ratio is derived from the stored size.
 */
package com.core.models;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.alvaza.internal.editor.modal.ExportConfig;

import app.audio.EngineManager;

import app.media4.DeviceCompat;

/**
 * 视频相关配置参数.
 */
public class VideoConfig extends AudioConfig {
    /**
     * 输出的视频格式为h264
     */
    public static final int ENCODER_TYPE_H264_AVC = 0;
    /**
     * 输出的视频格式为h265
     */
    public static final int ENCODER_TYPE_H265_HEVC = 2;

    /**
     * Requested profiles that setEncoderProfile maps to the Android AVC profile codes: HIGH to 8,
     * MAIN to 2, anything else to 1.
     */
    public static final int ENCODER_PROFILE_BASELINE = 1;
    public static final int ENCODER_PROFILE_MAIN = 2;
    public static final int ENCODER_PROFILE_HIGH = 3;
    /**
     * Shared across instances; stays null until checkEncoderProfile finds an AVC encoder, and a
     * failed search leaves it null, so the next call searches again.
     */
    private static MediaCodecInfo.CodecProfileLevel[] encoderProfiles;
    /**
     * Negative means derive the ratio from the stored size; zero or above is returned as set.
     * setVideoSize with positive dimensions resets it to −1.
     */
    private float aspectRatio = -1;
    private boolean calcSquareSize = false; // 使图像变成正方形
    private ExportConfig videoConfiguration;
    private String videoDescription; // 视频描述

    public VideoConfig() {
        videoConfiguration = new ExportConfig();
        // The same flag is what enableHWDecoder writes and isEnableHWDecoder reads.
        videoConfiguration.setAntiAlias(!EngineManager.keepCache);
        setAspectRatio(0.0f);
        setEncoderType(ENCODER_TYPE_H264_AVC);

        // Runs after the encoder type and profile have been set above.
        DeviceCompat.applyDeviceOverrides(videoConfiguration);
    }

    public VideoConfig(boolean hardwareAccel) {
        this();
        // this() runs first, so the hardware-accel choice replaces whatever the default
        // constructor left.
        videoConfiguration.setHardwareAccel(hardwareAccel);
    }

    /**
     * 查找支持指定类型的编码器的profile等级
     *
     * @param mime 编码类型
     * @return profile等级，未找到时为null
     */
    private static MediaCodecInfo.CodecProfileLevel[] findProfileLevels(String mime) {

        // The first encoder in list order that lists the MIME type, compared case-insensitively,
        // supplies the result; null when no encoder matches.
        for (int i = 0; i < android.media.MediaCodecList.getCodecCount(); i++) {
            android.media.MediaCodecInfo codecInfo = android.media.MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (mime.equalsIgnoreCase(type)) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
                    return capabilities.profileLevels;
                }
            }
        }
        return null;
    }

    /**
     * 读取h264编码器支持的profile等级
     */
    public static void checkEncoderProfile() {
        // Queries the codec list only while the cache is still null.
        if (encoderProfiles == null)
            encoderProfiles = findProfileLevels("video/avc");
    }

    /**
     * 编码支持
     *
     * @return MediaCodecInfo.VideoCapabilities
     */
    public static MediaCodecInfo.VideoCapabilities getEncoderVideoCapabilities(String mine) {
        // Same scan as findProfileLevels but returns the video capabilities of the first matching
        // encoder, or null when none matches.
        for (int i = 0; i < android.media.MediaCodecList.getCodecCount(); i++) {
            android.media.MediaCodecInfo codecInfo = android.media.MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (mine.equalsIgnoreCase(type)) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mine);
                    return capabilities.getVideoCapabilities();
                }
            }
        }
        return null;
    }

    /**
     * 是否有支持h265的编码器
     *
     * @return 支持true， 不支持false
     */
    public static boolean isSupportH265() {
        // Stops at the first encoder that lists HEVC; decoders are ignored.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 使用硬件解码，
     *
     * @param enable true 允许|  false  禁止
     * @return
     */
    public VideoConfig enableHWDecoder(boolean enable) {
        // Stored in the export config's anti-alias flag, which isEnableHWDecoder reads back.
        videoConfiguration.setAntiAlias(enable);
        return this;
    }

    /**
     * 使用硬件编码
     *
     * @param enable true 允许|  false  禁止
     * @return
     */
    public VideoConfig enableHWEncoder(boolean enable) {
        videoConfiguration.setHardwareAccel(enable);
        return this;
    }

    /**
     * 获取当前视频的宽高比
     *
     * @return
     */
    public float getAspectRatio() {

        // With no usable stored size and no explicit ratio, 0 is stored and returned; otherwise a
        // 1280×720 size with ratio −1 gives 1280 / 720 ≈ 1.78.
        if ((videoConfiguration.getCropWidth() <= 0 || videoConfiguration.getCropHeight() <= 0) && aspectRatio < 0) {
            aspectRatio = 0;
        }
        if (aspectRatio >= 0)
            return aspectRatio;
        return videoConfiguration.getCropWidth() / (float) videoConfiguration.getCropHeight();
    }

    /**
     * 获取视频编码的背景颜色
     *
     * @return Color
     */
    public int getBackgroundColor() {
        return videoConfiguration.getBackgroundColor();
    }

    /**
     * 设置视频编码的背景颜色
     *
     * @param color Color
     */
    public void setBackgroundColor(int color) {
        videoConfiguration.setBackgroundColor(color);
    }

    public int getKeyFrameTime() {
        return videoConfiguration.getKeyInterval();
    }

    /**
     * 获取配置
     *
     * @return VideoConfiguration
     */
    public ExportConfig getVideoConfiguration() {
        return videoConfiguration;
    }

    /**
     * 获取视频描述的信息
     *
     * @return desc
     */
    public String getVideoDescription() {
        return videoDescription;
    }

    /**
     * 设置视频描述信息
     *
     * @param videoDescription 描述信息 建议不要太长
     */
    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    /**
     * 获取视频编码的比特率
     *
     * @return speed
     */
    public int getVideoEncodingBitRate() {
        return videoConfiguration.getBitrate();
    }

    /**
     * 设置视频编码的比特率，最大500000000
     *
     * @param videoEncodingBitRate 编码比特率
     * @return VideoConfig
     */
    public VideoConfig setVideoEncodingBitRate(int videoEncodingBitRate) {
        // Only the upper bound is enforced; values below it pass unchanged.
        videoConfiguration.setBitrate(Math.min(500000000, videoEncodingBitRate));
        return this;
    }

    /**
     * 获取视频编码的帧率
     *
     * @return frameRate
     */
    public int getVideoFrameRate() {
        // The frame rate lives in the export config's duration field, written by
        // setVideoFrameRate.
        return videoConfiguration.getDuration();
    }

    /**
     * 返回当前输出视频高度
     *
     * @return height
     */
    public int getVideoHeight() {
        return videoConfiguration.getCropHeight();
    }

    /**
     * 返回当前输出视频宽度
     *
     * @return w
     */
    public int getVideoWidth() {
        return videoConfiguration.getCropWidth();
    }

    /**
     * 输出视频是否保留原声
     *
     * @return true: 保留 | false 不保留
     */
    public boolean hasAudio() {
        return videoConfiguration.hasAudio();
    }

    /**
     * 使视频内容正方形
     */
    public boolean isCalcSquareSize() {
        return calcSquareSize;
    }

    /**
     * 获取是否使用硬解
     *
     * @return true:使用  | false ：不使用
     */
    public boolean isEnableHWDecoder() {
        return videoConfiguration.isAntiAlias();
    }

    /**
     * 获取是否使用硬编
     *
     * @return true:使用  | false ：不使用
     */
    public boolean isEnableHWEncoder() {
        return videoConfiguration.isHardwareAccel();
    }

    /**
     * 是否针对网络播放做优化
     *
     * @return
     */
    public boolean isOptimizeForNet() {
        return videoConfiguration.isOptimizeForNet();
    }

    /**
     * 设置视频尺寸及宽高比
     *
     * @param height 视频尺寸，最小为2
     * @param aspect 宽高比，小于0时不生效
     * @return
     */
    public VideoConfig setAspectRatio(int height, float aspect) {
        // A negative aspect changes nothing, not even the size. Otherwise the height, raised to at
        // least 2, is passed as the width of setVideoSize with height 0, so that call stores it
        // unclamped and keeps this ratio.
        if (aspect >= 0) {
            aspectRatio = aspect;
            setVideoSize(Math.max(height, 2), 0);
        }
        return this;
    }

    /**
     * 设置是否使视频内容正方形
     *
     * @param calcSquareSize true表示使视频内容正方形，否则不处理
     * @return obj
     * @deprecated
     */
    @Deprecated
    public VideoConfig setCalcSquareSize(boolean calcSquareSize) {
        this.calcSquareSize = calcSquareSize;
        return this;
    }

    public void setEncoderProfile(int profile) {
        int p = 0;
        int level = 0;
        // Only fit mode 0, meaning H.264, looks up a profile; any other mode leaves p and level at
        // 0 and falls through to the device overrides.
        if (videoConfiguration.getFitMode() == 0) {
            int tp = 2;
            // Maps HIGH (3) to code 8 and MAIN (2) to code 2; every other value becomes code 1.
            if (profile == 3) {
                tp = 8;
            } else if (profile != 2) {
                tp = 1;
            }
            // When checkEncoderProfile has not filled encoderProfiles, the lookup finds nothing
            // and baseline is used.
            MediaCodecInfo.CodecProfileLevel proLevel = findLevelByProfile(encoderProfiles, tp);
            // A matching cached entry supplies the level; otherwise profile 1 with level 1 is
            // used.
            if (proLevel != null) {
                p = tp;
                level = proLevel.level;
            } else {
                // 未找到对应等级时使用 baseline
                p = 1;
                level = 1;
            }
        }

        // Sets the profile and level only when both are non-zero; otherwise, as for H.265, the
        // device overrides are applied again.
        if (p != 0 && level != 0) {
            videoConfiguration.setExportSize(p, level);
        } else {
            DeviceCompat.applyDeviceOverrides(videoConfiguration);
        }
    }

    /**
     * 设置编码格式，若不支持h265则改用h264
     *
     * @param encoderType 编码方式取值：
     *                    <ul>
     *                    <li>0   : h264</li>
     *                    <li>2   : h265</li>
     *                    </ul>
     * @return 取值是否有效
     */
    public boolean setEncoderType(int encoderType) {
        boolean ret = false;
        // Only 0 through 2 are accepted; 1 is stored as the fit mode but selects no profile.
        if (encoderType < 0 || encoderType > 2) {
            ret = false;
        } else {
            ret = true;
            // A missing HEVC encoder silently downgrades to H.264, yet the method still returns
            // true.
            if (encoderType == ENCODER_TYPE_H265_HEVC && !isSupportH265()) {
                encoderType = ENCODER_TYPE_H264_AVC;
            }
            videoConfiguration.setFitMode(encoderType);
            if (encoderType == ENCODER_TYPE_H264_AVC)
                setEncoderProfile(ENCODER_PROFILE_BASELINE);
            else if (encoderType == ENCODER_TYPE_H265_HEVC)
                setEncoderProfile(ENCODER_PROFILE_MAIN);
        }
        return ret;
    }

    /**
     * 设置关键帧间隔
     *
     * @param time 间隔时间
     * @return
     */
    public VideoConfig setKeyFrameTime(int time) {
        videoConfiguration.setKeyInterval(time);
        return this;
    }

    /**
     * 是否针对网络播放做优化
     *
     * @param opt true:做优化 | false:不做优化
     * @return
     */
    public VideoConfig setOptimizeForNet(boolean opt) {
        videoConfiguration.setOptimizeForNet(opt);
        return this;
    }

    /**
     * 设置视频编码的帧率，最大60
     *
     * @param frameRate Frame Rate
     * @return VideoConfig
     */
    public VideoConfig setVideoFrameRate(int frameRate) {
        // Capped at 60; no lower bound is applied.
        videoConfiguration.setDuration(Math.min(60, frameRate));
        return this;
    }

    /**
     * 设置视频尺寸，宽高均大于0时限制在2~3840之间
     *
     * @param width  视频宽度
     * @param height 视频高度
     * @return VideoConfig
     */
    public VideoConfig setVideoSize(int width, int height) {
        // Both positive: each side is clamped into 2–3840, so 4000×1 becomes 3840×2, and the
        // explicit ratio is cleared so getAspectRatio derives it from the size. Otherwise the
        // values are stored unclamped and the ratio is kept.
        if (width > 0 && height > 0) {
            int ew = Math.min(3840, width);
            int eh = Math.min(3840, height);
            width = Math.max(2, ew);
            height = Math.max(2, eh);
            videoConfiguration.setSize(width, height);
            aspectRatio = -1;
        } else {
            videoConfiguration.setSize(width, height);
        }
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " video:" + aspectRatio + " vc:" + videoConfiguration + " ,audio:" + getAudioConfiguration();
    }

    /**
     * 设置宽高比，行为逻辑类似{@link #setAspectRatio(int, float)}的第二个参数
     *
     * @param aspectRatio 宽高比
     * @return obj
     */
    public VideoConfig setAspectRatio(float aspectRatio) {
        // Always uses 640 as the size passed on to setAspectRatio(int, float).
        return setAspectRatio(640, aspectRatio);
    }

    private MediaCodecInfo.CodecProfileLevel findLevelByProfile(final MediaCodecInfo.CodecProfileLevel[] profiles, final int profile) {
        MediaCodecInfo.CodecProfileLevel profileLevel = null;
        // Keeps the last matching entry, or null when none match or no profiles are known.
        if (profiles == null) {
            return null;
        }
        for (MediaCodecInfo.CodecProfileLevel pl : profiles) {
            if (pl.profile == profile) {
                profileLevel = pl;
            }
        }
        return profileLevel;
    }
}
