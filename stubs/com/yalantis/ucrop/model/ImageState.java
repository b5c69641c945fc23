package com.yalantis.ucrop.model;

import android.graphics.RectF;

/**
 * Stand-in for the uCrop library's image state: the crop rectangle and the image's rectangle in
 * the same coordinates, the image's scale and its turn in degrees.
 */
public class ImageState {
    private final RectF mCropRect;
    private final RectF mCurrentImageRect;
    private final float mCurrentScale;
    private final float mCurrentAngle;

    public ImageState(RectF cropRect, RectF currentImageRect, float currentScale, float currentAngle) {
        mCropRect = cropRect;
        mCurrentImageRect = currentImageRect;
        mCurrentScale = currentScale;
        mCurrentAngle = currentAngle;
    }

    public RectF getCropRect() {
        return mCropRect;
    }

    public RectF getCurrentImageRect() {
        return mCurrentImageRect;
    }

    public float getCurrentScale() {
        return mCurrentScale;
    }

    public float getCurrentAngle() {
        return mCurrentAngle;
    }
}
