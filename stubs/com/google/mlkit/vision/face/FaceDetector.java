/*
 * Stand-in for ML Kit's face detector (Google's on-device vision SDK and its native model, not on
 * Maven Central). No face model ships here, so it finds no face in any picture; callers then fall
 * back to the picture's centre.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class FaceDetector {
    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(Collections.<Face>emptyList());
    }

    public void close() {
    }
}
