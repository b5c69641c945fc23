/*
 * Wraps an AudioParams that holds the audio encoder's sample rate, bitrate and channel count. The
 * params are created on the first setAudioEncodingParameters call. Until then, the int getters
 * return 0 and getAudioParams and getAudioConfiguration return null.
 */
package com.core.models;

import com.alvaza.internal.editor.modal.AudioParams;

/**
 * 音频编码配置
 */
public class AudioConfig {
    private AudioParams audioParams;

    /**
     * @return 音频比特率，0:未设置过 其他:表示已经设置过
     */
    public int getAudioBitrate() {
        if (audioParams != null) {
            return audioParams.getBitrate();
        }
        return 0;
    }

    public AudioParams getAudioParams() {
        return audioParams;
    }

    /**
     * @return 音频通道，0:未设置过 其他:表示已经设置过
     */
    public int getAudioNumChannels() {
        if (audioParams != null) {
            return audioParams.getChannelCount();
        }
        return 0;
    }

    /**
     * @return 音频采样率，0:未设置过 其他:表示已经设置过
     */
    public int getAudioSampleRate() {
        if (audioParams != null) {
            return audioParams.getSampleRate();
        }
        return 0;
    }

    /**
     * 音频编码相关参数
     *
     * @param sampleRate  采样率
     * @param bitRate     音频比特率
     * @param numChannels 通道:(单通道1,双通道2)
     */
    public AudioConfig setAudioEncodingParameters(int sampleRate, int bitRate, int numChannels) {
        // Later calls reuse the same params, and each call overwrites all three values. For
        // example, (44100, 128000, 2) stores those values with two channels.
        if (audioParams == null) {
            audioParams = new AudioParams();
        }
        audioParams.setChannelCount(numChannels);
        audioParams.setSampleRate(sampleRate);
        audioParams.setBitrate(bitRate);
        return this;
    }

    /**
     * Returns the same result as getAudioParams, including null before any parameters are set.
     */
    public AudioParams getAudioConfiguration() {
        return getAudioParams();
    }
}
