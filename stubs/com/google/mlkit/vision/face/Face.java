/*
 * Stand-in for ML Kit's face result (Google's on-device vision SDK, not on Maven Central): the box
 * a detected face lies in.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
