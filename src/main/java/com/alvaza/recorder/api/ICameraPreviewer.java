/*
 * Defines a camera preview component. A caller hands initialize a Context, a PreviewerConfig, an
 * ICameraPreviewerCallback and a SurfaceView. It then drives the camera through startPreview,
 * stopPreview, switchCamera, flash, exposure, focus and color-effect calls, and releases it with
 * onDestroy. Setters declared to return ICameraPreviewer allow chained calls. Camera events and
 * raw preview frames come back through the nested callback interface.
 */
package com.alvaza.recorder.api;

import android.content.Context;
import android.view.SurfaceView;

import java.util.List;

public interface ICameraPreviewer {
    ICameraPreviewer enableBeautify(boolean z);

    void cameraAutoFocus();

    int getExposureCompensation();

    boolean getFlashMode();

    int getMaxExposureCompensation();

    int getMinExposureCompensation();

    List<String> getSupportedColorEffects();

    /**
     * initialize is the only member here that receives the callback and the surface, so the events
     * and frames reported through ICameraPreviewerCallback rest on what is passed in this call.
     */
    void initialize(Context context, PreviewerConfig previewerConfig, ICameraPreviewerCallback iCameraPreviewerCallback, SurfaceView surfaceView);

    boolean isBeautifyEnabled();

    boolean isFacingFront();

    void onDestroy();

    ICameraPreviewer setBeautifyLevel(int i);

    ICameraPreviewer setCameraZoomHandler(ICameraZoomHandler iCameraZoomHandler);

    ICameraPreviewer setColorEffect(String str);

    ICameraPreviewer setColorEffect(String str, String str2, double d);

    boolean setExposureCompensation(int i);

    boolean setFlashMode(boolean z);

    ICameraPreviewer setPreviewCallBack(IRecorderPreivewCallBack iRecorderPreivewCallBack);

    ICameraPreviewer setTextureCallBack(IRecorderTextureCallBack iRecorderTextureCallBack);

    void startPreview();

    void stopPreview();

    boolean switchCamera();

    public static interface ICameraPreviewerCallback {
        void onCamera(ICameraPreviewer iCameraPreviewer, int i, String str);

        void onPrepared(ICameraPreviewer iCameraPreviewer, int i, String str);

        void onPreviewFrame(ICameraPreviewer iCameraPreviewer, int i, byte[] bArr, int i2, int i3);
    }

    /**
     * The output size is fixed at construction. Both flags start false, as Java defaults booleans,
     * until the chaining setters change them.
     */
    public static class PreviewerConfig {
        public boolean enableAutoFocus;
        public boolean isEnableFront;
        public int outputHeight;
        public int outputWidth;

        public PreviewerConfig(int outputWidth, int outputHeight) {
            this.outputWidth = outputWidth;
            this.outputHeight = outputHeight;
        }

        public PreviewerConfig setEnableAutoFocus(boolean enableAutoFocus) {
            this.enableAutoFocus = enableAutoFocus;
            return this;
        }

        public PreviewerConfig setEnableFront(boolean enableFront) {
            this.isEnableFront = enableFront;
            return this;
        }
    }
}
