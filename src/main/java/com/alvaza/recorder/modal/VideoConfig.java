/*
 * Holds video settings in a 20-slot int array at fixed indices: 3 is bitrate, 4 frame rate, 5 and
 * 6 video width and height, 7 and 8 preview width and height, 9 the hardware flag, 10 profile, and
 * 11 the key frame interval. Preview dimensions fall back to the video dimensions while their
 * slots are 0. videoSize mirrors slots 5 and 6. The front flag lives outside the array.
 */
package com.alvaza.recorder.modal;

import com.alvaza.recorder.RecorderCoreImpl;

import java.io.Serializable;

public class VideoConfig implements Serializable {
    /**
     * Kept in step with slots 5 and 6 by setVideoSize and the array constructor.
     */
    private RecorderCoreImpl.IntPair videoSize = new RecorderCoreImpl.IntPair(0, 0);
    private int[] values = new int[20];

    public VideoConfig() {
    }

    public VideoConfig(int[] values) {
        // An input longer than 20 throws ArrayIndexOutOfBoundsException. A shorter one leaves the
        // remaining slots at 0.
        System.arraycopy(values, 0, this.values, 0, values.length);
        videoSize.first = getVideoWidth();
        videoSize.second = getHeight();
    }


    /**
     * Returns the backing array itself. Writes through it change this config without updating
     * videoSize.
     */
    public int[] getValues() {
        return values;
    }

    public int getPreviewHeight() {
        return values[8] == 0 ? getHeight() : values[8];
    }

    public int getPreviewWidth() {
        return values[7] == 0 ? getVideoWidth() : values[7];
    }

    /**
     * Low quality is 524288 bps, 15 fps, 480x640 and a key frame every 5. High quality is 2097152
     * bps, 30 fps, 720x960 and a key frame every 1.
     */
    public void setPreset(boolean lowQuality) {
        if (lowQuality) {
            setBitrate(512 * 1024);
            setFrameRate(15);
            setVideoSize(480, 640);
            setKeyFrameInterval(5);
        } else {
            setBitrate(2 * 1024 * 1024);
            setFrameRate(30);
            setVideoSize(720, 960);
            setKeyFrameInterval(1);
        }
    }

    public float getAspectRatio() {
        // A height of 0 yields Infinity or NaN from float division rather than an exception.
        return (float) getVideoWidth() / getHeight();
    }

    public int getVideoWidth() {
        return values[5];
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoConfig)) {
            return false;
        }
        VideoConfig other = (VideoConfig) o;
        return getVideoWidth() == other.getVideoWidth() &&
                getHeight() == other.getHeight() &&
                getPreviewWidth() == other.getPreviewWidth() &&
                getPreviewHeight() == other.getPreviewHeight() &&
                getFrameRate() == other.getFrameRate() &&
                getProfile() == other.getProfile() &&
                getBitrate() == other.getBitrate();
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        // Negative values are ignored, so the previous interval stays.
        if (keyFrameInterval > 0) {
            values[11] = keyFrameInterval;
        } else if (keyFrameInterval == 0) {
            values[11] = keyFrameInterval;
        }
    }

    public int getKeyFrameInterval() {
        return values[11];
    }

    public boolean isHardwareEncode() {
        return values[9] == 1;
    }

    public int getHeight() {
        return values[6];
    }

    public int getProfile() {
        return values[10];
    }

    public void setVideoSize(int width, int height) {
        values[5] = width;
        values[6] = height;
        videoSize.first = width;
        videoSize.second = height;
    }

    @Override
    public String toString() {
        // The id is hashCode(), which this class does not override.
        return String.format("vw:%d,vh:%d,pw:%d,ph:%d,bitrate:%d,frame rate:%d ,id:%d", getVideoWidth(), getHeight(), getPreviewWidth(), getPreviewHeight(), getBitrate(), getFrameRate(), hashCode());
    }

    public int getFrameRate() {
        return values[4];
    }

    public void setFrameRate(int frameRate) {
        values[4] = frameRate;
    }

    public void setHardwareEncode(boolean hardwareEncode) {
        values[9] = hardwareEncode ? 1 : 0;
    }


    public int getBitrate() {
        return values[3];
    }

    public void setPreviewSize(int width, int height) {
        setPreviewSize(width, height, false);
    }

    /**
     * For example, with a 720x960 video, setPreviewSize(480, 640, true) compares 960 with 640 and
     * shrinks the video to 480x640.
     */
    public void setPreviewSize(int width, int height, boolean setVideoSize) {
        values[7] = width;
        values[8] = height;
        // shrink the video size to the preview size when the video would be larger
        if (setVideoSize && Math.max(getVideoWidth(), getHeight()) > Math.max(getPreviewWidth(), getPreviewHeight())) {
            setVideoSize(width, height);

        }
    }

    public void setBitrate(int bitrate) {
        values[3] = bitrate;
    }

    /**
     * Kept outside the values array, so getValues and the array constructor never carry it.
     */
    private boolean front;

    /** Whether the camera in use faces the front; set when the camera opens or switches. */
    public void setFront(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }
}
