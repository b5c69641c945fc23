/*
 * Turns a touch on the preview view into one focus area and one metering area in the camera's
 * -1000..1000 area space, then runs a single autofocus pass. focusOnPoint scales the touch from
 * view pixels to preview pixels, calculateRect builds a clamped, mirrored square around that
 * point, and each square becomes a Camera.Area with weight 800. The focus mode is switched to a
 * supported one-shot mode and put back once autofocus reports. Exceptions are printed and
 * swallowed, so a failed setup never reaches the caller's callback.
 */
package com.alvaza.recorder.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import com.alvaza.recorder.api.AutoFocusCallback;

import java.util.ArrayList;
import java.util.List;

public class CameraFocus {

    /**
     * Limits a coordinate to the -1000..1000 range that Camera.Area rectangles must use.
     */
    private static int clamp(int x) {
        if (x > 1000) {
            return 1000;
        }
        if (x < -1000) {
            return -1000;
        }
        return x;
    }

    /**
     * x sets the top and bottom edges and y sets the left and right edges. With size 1.0 the
     * square is 300 units and focusW is 150. A point at x = 0 gives top = clamp(-1150) = -1000 and
     * bottom = -700. The scale of (1, -1) then negates and reorders those edges to 700..1000. At x
     * = previewW, top is 850 and bottom is clamped from 1150 to 1000, so the square is cut to 150
     * units.
     */
    private static Rect calculateRect(float x, float y, int previewW, int previewH, float size) {
        float defaultSize = 300;

        int focusSize = (int) (size * defaultSize);

        int focusW = focusSize / 2;
        int top = clamp((int) ((x / previewW) * 2000 - 1000) - focusW);
        int bottom = clamp(top + focusSize);
        int left = clamp((int) ((y / previewH) * 2000 - 1000) - focusW);
        RectF focusRect = new RectF(left, top, clamp(left + focusSize), bottom);
        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);
        matrix.mapRect(focusRect);
        return new Rect(Math.round(focusRect.left), Math.round(focusRect.top), Math.round(focusRect.right), Math.round(focusRect.bottom));
    }


    /**
     * Activate the focus at a point on the screen
     *
     * @param camera             camera
     * @param x                  x coordinate of contact point
     * @param y                  y coordinate of contact point
     * @param viewWidth          view width
     * @param viewHeight         view height
     * @param previewWidth       camera backfeed image width
     * @param previewHeight      camera backfeed image height
     * @param autoFocusCallback AutoFocus callback event
     */
    public static void focusOnPoint(Camera camera, float x, float y, int viewWidth, int viewHeight, int previewWidth, int previewHeight, AutoFocusCallback autoFocusCallback) {
        try {
            // Stops any focus pass still running before its areas and mode are replaced.
            camera.cancelAutoFocus();
            Camera.Parameters params = camera.getParameters();
            // Clears earlier areas so the device default applies when areas are not supported.
            params.setFocusAreas(null);
            if (params.getMaxNumFocusAreas() > 0) {
                // Maps the touch from view pixels to preview pixels. For example, a touch at 540
                // on a 1080-wide view with a 1280-wide preview gives 640.
                Rect focusRect = calculateRect(x / viewWidth * previewWidth, y / viewHeight * previewHeight, previewWidth, previewHeight, 1.0f);
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(new Camera.Area(focusRect, 800));
                params.setFocusAreas(focusAreas);
            }

            // set metering areas
            params.setMeteringAreas(null);

            if (params.getMaxNumMeteringAreas() > 0) {
                // The 1.5 factor makes the metering square 450 units instead of 300.
                Rect meteringRect = calculateRect(x / viewWidth * previewWidth, y / viewHeight * previewHeight, previewWidth, previewHeight, 1.5f);
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(new Rect(meteringRect), 800));
                params.setMeteringAreas(meteringAreas);
            }
            // Saved so that both the callback and the failure path can restore the mode that was
            // active before the tap.
            final String currentFocusMode = params.getFocusMode();
            List<String> focusModes = params.getSupportedFocusModes();
            // Prefers auto, then fixed, then macro. If none of these is supported, the current
            // mode is left as it is.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            }
            camera.setParameters(params);
            try {
                // The caller is notified first, and then the saved focus mode is written back. The
                // callback's own camera argument is used to do this.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (autoFocusCallback != null) {
                            autoFocusCallback.onAutoFocus(success);
                        }
                        Camera.Parameters params = camera.getParameters();
                        params.setFocusMode(currentFocusMode);
                        camera.setParameters(params);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                params = camera.getParameters();
                params.setFocusMode(currentFocusMode);
                camera.setParameters(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
