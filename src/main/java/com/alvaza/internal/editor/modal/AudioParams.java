/*
 * Keeps one audio stream's settings in a seven-slot int array, each accessor bound to a fixed
 * index so toArray can hand the whole array on. The constructor fills defaults through reset, and
 * clear zeroes only the three slots isValid checks, so isValid stays false until they are set
 * again.
 */
package com.alvaza.internal.editor.modal;

/**
 * 音频参数信息 <br/>
 */
public class AudioParams {
    /**
     * Slots: 0 sample rate, 1 channel count, 2 bitrate, 3 frame rate, 4 channel layout, 5 profile,
     * 6 frame samples.
     */
    private int[] values;

    public AudioParams() {
        values = new int[4 + 3];
        reset();
    }

    public void reset() {
        setSampleRate(44100);//采样率
        setChannels(1 << 17);//频道布局
        setBitrate(100);//比特率
        setChannelCount(2);//通道数
        setProfile(16);//配置
        setFrameRate(0);//帧率
        setFrameSamples(192);//帧采样
    }

    /**
     * @return 采样率
     */
    public int getSampleRate() {
        return values[0];
    }

    /**
     * 设置采样率
     */
    public void setSampleRate(int sampleRate) {
        values[0] = sampleRate;
    }

    public int getChannels() {
        return values[4];
    }

    public void setChannels(int channelLayout) {
        values[4] = channelLayout;
    }

    public void setChannelCount(int channels) {
        // Zero or negative counts are ignored, so only clear can zero this slot.
        if (channels > 0) {
            values[1] = channels;
        }
    }

    public int getChannelCount() {
        return values[1];
    }

    public void setBitrate(int bitrate) {
        values[2] = bitrate;
    }

    public int getBitrate() {
        return values[2];
    }

    public void setProfile(int profile) {
        values[5] = profile;
    }

    public void setFrameRate(int frameRate) {
        values[3] = frameRate;
    }

    public void setFrameSamples(int frameSamples) {
        values[6] = frameSamples;
    }

    public boolean isValid() {
        return getChannelCount() > 0 && getSampleRate() > 0 && getChannels() > 0;
    }

    public void clear() {
        values[1] = 0;
        values[0] = 0;
        values[4] = 0;
    }

    public int[] toArray() {
        return values;
    }
}
