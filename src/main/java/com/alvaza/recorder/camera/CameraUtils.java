/*
 * Helpers that fit a Camera1 device to the recorder. They choose preview and output sizes from the
 * device's size lists, turn display rotation and sensor facing into a preview rotation, pick a
 * preview FPS range, and range-check exposure compensation. Sizes are returned by writing into the
 * Camera.Size passed in. Ratios are compared as exact floats, so 1280x720 matches 16f/9 only
 * because both divisions give the same float.
 */
package com.alvaza.recorder.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.alvaza.recorder.RecorderCoreImpl;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {

    /**
     * When orientation is 90 or 270 and aspect is at least 1, a size matches if its ratio equals
     * aspect or 4:3 and its longer side is at most 1440. Otherwise it matches the given aspect or
     * 16:9 up to 1280. Among the matches, the widest one wins, with later entries winning ties. If
     * nothing matches, the incoming width decides: only when it is already 640 is the first size
     * no wider than max copied in. In every other case the result is 640x480.
     */
    public static void selectPreviewSize(float aspect, int orientation, Camera.Size previewSize, List<Camera.Size> sizes) {
        int size = sizes.size();
        List<Camera.Size> list = new ArrayList<>();
        float altAspect;
        int max;
        if (orientation % 180 != 0 && !(aspect < 1.0f)) {
            altAspect = 4.0f / 3;
            max = 1440;
        } else {
            max = 1280;
            altAspect = aspect;
            aspect = 16.0f / 9;
        }
        boolean contains = false;
        for (int i = 0; i < size; i++) {
            Camera.Size s = sizes.get(i);
            int width = s.width;
            int height = s.height;
            float ratio = (float) width / height;
            int biggest = Math.max(width, height);
            if (ratio == aspect || ratio == altAspect) {
                if (biggest <= max) {
                    contains = true;
                    previewSize.width = s.width;
                    previewSize.height = s.height;
                    list.add(s);
                }
            }
        }
        if (list.isEmpty()) {
            for (int i = 0; i < size; i++) {
                Camera.Size s = sizes.get(i);
                int width = s.width;
                if (width <= max) {
                    if (previewSize.width == 640) {
                        contains = true;
                        previewSize.width = width;
                        previewSize.height = s.height;
                        break;
                    }
                }
            }
        } else {
            // previewSize starts at the last match. Any entry at least as wide replaces it, so the
            // loop climbs to the widest match.
            for (int i = 0; i < list.size(); i++) {
                Camera.Size s = list.get(i);
                int biggest = Math.max(s.width, s.height);
                if (biggest <= max) {
                    if (previewSize.width <= s.width) {
                        previewSize.width = s.width;
                        previewSize.height = s.height;
                    }
                }
            }
        }
        if (!contains) {
            previewSize.width = 640;
            previewSize.height = 480;
        }
    }

    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        return computeOrientation(getDisplayRotation(context), cameraId);
    }

    /**
     * For a front camera with sensor 270 on an upright display, (270 + 0) % 360 = 270, which is
     * mirrored to 90. For a back camera with sensor 90 and display 90, the result is 0.
     */
    private static int computeOrientation(int orientation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        final int facing = info.facing;
        final int sensorOrientation = info.orientation;
        int result;
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // front camera output is mirrored
            result = (sensorOrientation + orientation) % 360;
            result = (360 - result) % 360;
        } else {
            result = (sensorOrientation - orientation + 360) % 360;
        }
        return result;
    }

    /**
     * Turns the Surface rotation constant into degrees. Any other value is treated as 0.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Only ranges whose maximum equals targetFrameRate are used. The comparison is direct, so the
     * target must use the same scale as the reported ranges, which Android gives multiplied by
     * 1000. If no range matches, the parameters are left untouched.
     */
    public static void setPreviewFpsRange(Camera.Parameters parameters, int targetFrameRate) {
        int minMinFpsIndex = -1;
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
        for (int[] fps : fpsRanges) {
            if (minMinFpsIndex == -1 && fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] == targetFrameRate) {
                minMinFpsIndex = fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            }
            // Each match whose minimum is no higher than the lowest kept so far (starting from the
            // first matching range's minimum) replaces the choice, so the widest range ending at the
            // target wins.
            if (fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] <= minMinFpsIndex && fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] == targetFrameRate) {
                minMinFpsIndex = fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                parameters.setPreviewFpsRange(fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
        }
    }

    /**
     * First pass: keep sizes with the target's exact ratio whose longer side is at least the
     * target's and at most 1280. targetSize ends at the last size kept. For example, a request of
     * 1280x720 with 1920x1080 and 1280x720 available rejects 1920 and keeps 1280x720.
     */
    public static void selectBestSize(Camera.Size targetSize, List<Camera.Size> sizes) {
        int w = targetSize.width;
        int h = targetSize.height;
        float ratio = (float) w / h;
        int target = Math.max(w, h);
        int count = sizes.size();
        boolean set = false;
        List<Camera.Size> temp = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Camera.Size s = sizes.get(i);
            int width = s.width;
            int height = s.height;
            float temp_ratio = (float) width / height;
            int max_value = Math.max(width, height);
            if (temp_ratio == ratio) {
                if (target <= max_value) {
                    if (max_value <= 1280) {
                        set = true;
                        targetSize.width = s.width;
                        targetSize.height = s.height;
                        temp.add(s);
                    }
                }
            }
        }

        // An exact match for the requested width and height overrides the last match from the
        // first pass.
        if (set) {
            count = temp.size();
            for (int i = 0; i < count; i++) {
                Camera.Size s = temp.get(i);
                if (s.width == w && h == s.height) {
                    targetSize.width = s.width;
                    targetSize.height = s.height;
                }
            }
        }

        // count still holds the full list size here, because it only changes in the branch above.
        // This pass can only succeed when the requested width was 640.
        if (!set) {
            for (int i = 0; i < count; i++) {
                Camera.Size s = sizes.get(i);
                int width = s.width;
                int height = s.height;
                float temp_ratio = (float) width / height;
                if (width <= w && temp_ratio == ratio) {
                    if (targetSize.width == 640) {
                        set = true;
                        targetSize.width = width;
                        targetSize.height = height;
                        break;
                    }
                }
            }
        }

        // Final fallback when no candidate was accepted.
        if (!set) {
            targetSize.width = 640;
            targetSize.height = 480;
        }
    }

    /**
     * A null list counts as unsupported.
     */
    public static boolean isSupported(String value, List<String> supported) {
        return supported != null && supported.indexOf(value) >= 0;
    }

    /**
     * Sets the exposure correction value
     *
     * @param mCamera       camera
     * @param exposureValue negative values from low to dark light, positive values from high to bright light
     * @return true if the value was within the supported range and applied
     */
    public static boolean setExposureCompensation(Camera mCamera, int exposureValue) {
        boolean result = false;
        if (null != mCamera) {
            Camera.Parameters params = mCamera.getParameters();
            if (null != params) {
                int MaxExposureCompensation = params.getMaxExposureCompensation();
                int MinExposureCompensation = params.getMinExposureCompensation();
                // The bounds are inclusive and are in the device's compensation steps.
                // Out-of-range values change nothing.
                if (MinExposureCompensation <= exposureValue && exposureValue <= MaxExposureCompensation) {
                    params.setExposureCompensation(exposureValue);
                    mCamera.setParameters(params);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Only the height can change, so the result is either 640x480 or 640x360 when the preview list
     * offers 640x360.
     */
    public static RecorderCoreImpl.IntPair findVideoSize(Camera camera, List<Camera.Size> previewSizes) {
        int size = previewSizes.size();
        final RecorderCoreImpl.IntPair videoSize = new RecorderCoreImpl.IntPair(640, 480);
        for (int i = 0; i < size; i++) {
            Camera.Size s = previewSizes.get(i);
            if (s.width == 640 && s.height == 360) {
                videoSize.second = s.height;
                break;
            }
        }
        return videoSize;
    }
}
