package com.alvaza.recorder.api;

import android.graphics.Bitmap;

/** Receives the picture a shot takes of the camera preview, or why it failed. */
public interface ShotPictureCallBack {
    void onShotPicture(Bitmap bitmap);

    void onShotFailed(int result, String resultInfo);
}
