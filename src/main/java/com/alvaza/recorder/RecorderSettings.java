/*
 * Serves recorder settings whose video size, preview size and frame rate are all read live from
 * the one video configuration object the parent returns, so a size set through setVideoParams
 * shows up in every getter. The three overrides that only call super keep the parent's behaviour
 * unchanged.
 */
package com.alvaza.recorder;

import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.modal.AudioParams;
import com.alvaza.recorder.modal.VideoConfig;

/**
 * Sizes and frame rate are read from the video configuration object.
 */
public class RecorderSettings extends RecorderConfig {

    @Override
    public AudioParams getAudioConfig() {
        return super.getAudioConfig();
    }

    @Override
    public void applyChange(RecorderConfig config) {
        super.applyChange(config);
    }

    @Override
    public VideoConfig getVideoConfiguration() {
        return super.getVideoConfiguration();
    }

    /**
     * Larger preview side, e.g. 720 x 1280 gives 1280.
     */
    public int getMaxPreviewSide() {
        return Math.max(getPreviewWidth(), getPreviewHeight());
    }


    public float getFrameRate() {
        // Read on each call rather than cached, so it follows later changes to the video
        // configuration.
        return getVideoConfiguration().getFrameRate();
    }

    @Override
    public int getVideoHeight() {
        return getVideoConfiguration().getHeight();
    }

    @Override
    public int getVideoWidth() {
        return getVideoConfiguration().getVideoWidth();
    }

    public int getPreviewHeight() {
        return getVideoConfiguration().getPreviewHeight();
    }


    public int getMaxVideoSide() {
        // Uses the overridden getters, so a 1080 x 1920 video gives 1920.
        return Math.max(getVideoWidth(), getVideoHeight());
    }


    public int getPreviewWidth() {
        return getVideoConfiguration().getPreviewWidth();
    }

    /**
     * Writes into the same video configuration object that the getters here read.
     */
    public void setVideoParams(int videoWidth, int videoHeight) {
        getVideoConfiguration().setVideoSize(videoWidth, videoHeight);
    }
}
