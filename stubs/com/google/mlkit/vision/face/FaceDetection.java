/*
 * Stand-in for ML Kit's face detection entry point (Google's on-device vision SDK, not on Maven
 * Central): hands out the detector stand-in, which finds no face.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
