package com.alvaza.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the video engine's GL view (the engine's native renderer is not served). It is a
 * SurfaceView that hands the surface's life to its renderer; it has no GL thread and draws
 * nothing: queued events run on the view's own thread and a render request is only noted.
 */
public class GL2ViewBase extends SurfaceView implements SurfaceHolder.Callback {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * The engine renderer's callbacks.
     */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        boolean onDrawFrame(GL10 gl);

        void onSurfaceDestroyed(GL10 gl);
    }

    private Renderer renderer;
    private int contextClientVersion = 2;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private boolean renderRequested;
    private boolean surfaceReady;

    public GL2ViewBase(Context context) {
        this(context, null);
    }

    public GL2ViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Called when the surface exists, for the view to make and set its renderer.
     */
    public void onSetupRenderer(boolean contextLost, int renderMode, int backgroundColor) {
    }

    /**
     * Prepares the surface for the given client version, render mode and background.
     */
    public void initSurface(boolean contextLost, int renderMode, int backgroundColor) {
        this.renderMode = renderMode;
    }

    public void setEGLContextClientVersion(int version) {
        contextClientVersion = version;
    }

    public int getEGLContextClientVersion() {
        return contextClientVersion;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        if (renderer != null && surfaceReady) {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, getWidth(), getHeight());
        }
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void requestRender() {
        renderRequested = true;
    }

    public boolean isRenderRequested() {
        return renderRequested;
    }

    /**
     * Runs the event on the view's thread (the stand-in has no GL thread).
     */
    public void queueEvent(Runnable event) {
        post(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (renderer == null) {
            onSetupRenderer(false, renderMode, 0);
        } else {
            renderer.onSurfaceCreated(null, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (renderer != null) {
            renderer.onSurfaceChanged(null, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (renderer != null) {
            renderer.onSurfaceDestroyed(null);
        }
    }
}
