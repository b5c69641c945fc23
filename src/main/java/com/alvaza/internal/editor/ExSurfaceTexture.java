/*
 * Wraps an Android SurfaceTexture built on a given GL texture name, and lazily creates a Surface
 * over it for producers to draw into. Frame-available callbacks arrive on the SurfaceThreadHolder
 * handler, set a flag under the lock and wake waiters. The static postEventFromNative turns a weak
 * reference and an event code into a wait for a frame, a Surface or texture lookup, a Surface or
 * full release, or a buffer resize. waitForFrame consumes one pending frame: it clears the flag,
 * latches the image and copies the transform matrix. release tears down the Surface, then the
 * texture, then the native context, and nulls the fields.
 */
package com.alvaza.internal.editor;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.Arrays;

final class ExSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener,
        SurfaceProvider {
    // The native side is a stand-in (see NativeEngine): these do nothing, and the context stays 0.
    private void native_setup(Object arg1) {
    }

    private void native_finalize() {
    }

    private void native_release() {
    }

    private void native_setTransformMatrix(float[] arg1) {
    }

    private int textureName;

    private SurfaceTexture surfaceTexture;

    private long m_lNativeContext;

    private float[] transformMatrix;

    final private Object lock = new Object();

    private boolean frameAvailable;

    private int width, height;
    private SurfaceTexture.OnFrameAvailableListener frameListener;

    public ExSurfaceTexture(int textureName) {
        initNative();

        // Sixteen entries is the 4x4 size that getTransformMatrix fills. Until the first frame is
        // latched, every entry holds 1.0f.
        transformMatrix = new float[16];

        Arrays.fill(transformMatrix, 1.0f);

        this.textureName = textureName;

        surfaceTexture = new SurfaceTexture(textureName);
        // Callbacks run on the SurfaceThreadHolder handler's thread, not the caller's, so the
        // frame flag is handed over only through the lock.
        surfaceTexture.setOnFrameAvailableListener(this, SurfaceThreadHolder
                .getInstance().getHandler());
    }

    /**
     * Returns true only after consuming a frame. It returns false on timeout, on interrupt, or at
     * once when timeoutMS is zero or negative and no frame is pending, since no wait happens then.
     */
    private boolean waitForFrame(int timeoutMS) {
        System.currentTimeMillis();

        synchronized (lock) {
            while (!frameAvailable) {

                try {
                    if (timeoutMS > 0) {
                        // There is a single timed wait: if the flag is still unset after it, the
                        // check below returns false rather than waiting again.
                        lock.wait(timeoutMS);
                    }
                } catch (InterruptedException e) {
                    return false;
                }

                if (!frameAvailable) {
                    return false;
                }
            }

            // The flag is cleared before latching, so each onFrameAvailable lets exactly one
            // waiter proceed, and the next call waits for a new frame.
            frameAvailable = false;

            try {
                // updateTexImage needs a GL context current on the calling thread. Any failure
                // here or in the matrix copy is only printed, and the call still reports success.
                surfaceTexture.updateTexImage();

                surfaceTexture.getTransformMatrix(transformMatrix);

                native_setTransformMatrix(transformMatrix);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    private void initNative() {
        native_setup(new WeakReference<ExSurfaceTexture>(this));
    }

    @SuppressWarnings("unused")
    private static Object postEventFromNative(Object weakSurface, int what,
                                              int arg1, int arg2, Object obj) {
        ExSurfaceTexture surface = (ExSurfaceTexture) ((WeakReference<?>) weakSurface)
                .get();

        if (surface == null) {
            return null;
        }

        switch (what) {
            case 1:
                // Code 1 waits up to arg1 ms and maps success to Boolean.TRUE and failure to null.
                if (surface.waitForFrame(arg1)) {
                    return Boolean.TRUE;
                } else {
                    return null;
                }
            case 2:
                return surface.getSurface();
            case 3:
                // Code 3 frees only the Surface; the texture stays, and a later code 2 builds a
                // fresh Surface.
                if (surface.surface != null) {
                    surface.surface.release();

                    surface.surface = null;
                }

                break;
            case 4:
                surface.release();

                break;

            case 5:
                // Code 5 ignores a zero or negative width or height.
                if (arg1 > 0 && arg2 > 0) {
                    surface.setBufferSize(arg1, arg2);
                }

                break;
            case 6:
                return surface.getSurfaceTexture();
        }

        return null;

    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The listener runs while the lock is held, before any waiter wakes.
        synchronized (lock) {
            if (frameListener != null) {
                frameListener.onFrameAvailable(surfaceTexture);
            }

            frameAvailable = true;

            lock.notifyAll();
        }

    }

    private Surface surface;

    /**
     * Built once per texture; repeated calls return the same Surface until release or event 3
     * clears it.
     */
    public Surface getSurface() {
        if (surface == null) {

            surface = new Surface(surfaceTexture);
        }

        return surface;
    }

    public void release() {
        if (surface != null) {
            surface.release();

            surface = null;
        }

        if (surfaceTexture != null) {
            // The listener is detached before release so no callback reaches a released texture.
            surfaceTexture.setOnFrameAvailableListener(null);

            surfaceTexture.release();

            surfaceTexture = null;
        }

        if (m_lNativeContext != 0) {
            native_release();
        }

        transformMatrix = null;

        frameListener = null;
    }

    private void setBufferSize(int width, int height) {
        // width and height start at 0, so the first positive size is always applied, and repeats
        // are skipped.
        if (this.width == width && this.height == height) {
            return;
        }

        surfaceTexture.setDefaultBufferSize(width, height);

        this.width = width;

        this.height = height;

    }

    public static void native_init() {
    }
}
