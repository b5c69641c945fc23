/*
 * Holds the path of an ending clip together with its total duration and its fade duration, as a
 * plain mutable value object.
 */
package com.core.models;

/**
 * 片尾描述类
 */
public class Trailer {
    private String path; // 片尾路径
    private float trailerDuration; // 片尾总时长
    private float fadeDuration;  // 片尾渐隐时长

    public Trailer(String path, float trailerDuration, float fadeDuration) {
        this.path = path;
        this.trailerDuration = trailerDuration;
        this.fadeDuration = fadeDuration;
    }

    /**
     * Delegates to the full constructor with a fade duration of 0.
     */
    public Trailer(String path, float trailerDuration) {
        this(path, trailerDuration, 0f);
    }

    public float getFadeDuration() {
        return fadeDuration;
    }

    public String getPath() {
        return path;
    }

    public float getTrailerDuration() {
        return trailerDuration;
    }

    public void setFadeDuration(float fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTrailerDuration(float trailerDuration) {
        this.trailerDuration = trailerDuration;
    }
}
