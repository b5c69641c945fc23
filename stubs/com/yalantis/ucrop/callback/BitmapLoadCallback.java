package com.yalantis.ucrop.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.model.ExifInfo;

/**
 * Stand-in for the uCrop library's bitmap load callback: the decoded image with its EXIF data and
 * the input and output URIs, or the failure.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, Uri imageInputUri, Uri imageOutputUri);

    void onFailure(Exception e);
}
