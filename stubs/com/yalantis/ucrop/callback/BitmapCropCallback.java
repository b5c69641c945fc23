package com.yalantis.ucrop.callback;

import android.net.Uri;

/**
 * Stand-in for the uCrop library's crop result callback (not served at a version that works with
 * androidx): told where the cropped image went, or why cropping failed.
 */
public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
