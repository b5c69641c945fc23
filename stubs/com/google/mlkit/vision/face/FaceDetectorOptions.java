/*
 * Stand-in for ML Kit's face detector options (Google's on-device vision SDK, not on Maven
 * Central); the defaults are the only options the app asks for.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    private FaceDetectorOptions() {
    }

    public static class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
