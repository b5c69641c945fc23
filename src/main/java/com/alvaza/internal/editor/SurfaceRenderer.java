/*
 * Drives a native rendering context from a GL view through a small state machine in state.
 * onSurfaceCreated sets 1. The next frame sends the initial configuration and moves to 2. State 2
 * waits for a view size and a positive scale, fits the viewport and moves to 5, the steady state
 * that renders each frame. States 3 and 4 run a resize or a reset once and return to 5. Native
 * code calls back through the static postEventFromNative with a weak reference to ask for
 * textures, bitmaps, renders and state changes. The viewport object doubles as the lock for state
 * and the flags shared between the GL thread and callers.
 */
package com.alvaza.internal.editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.view.GL2ViewBase;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import diagnostics.ErrorReporter;

public final class SurfaceRenderer implements GL2ViewBase.Renderer {
    private GL2ViewBase view;

    private long m_lNativeContext;

    /**
     * Only the constructor, onSurfaceCreated, onDrawFrame, updateRenderMode and native events
     * change this. Native events 3 and 4 only ever lower it.
     */
    private int state = 0;

    private int viewWidth, viewHeight;

    private float scale = 0;

    private RenderCallback renderCallback;

    /**
     * Besides holding the fitted area, this object is the monitor guarding state, skipFrame,
     * renderRequested and resizePending.
     */
    private final Rect viewport = new Rect();

    /**
     * 1 and 2 pick the two fitRect argument orders in state 2; any other value fills the whole
     * view.
     */
    private int scaleMode = 1;

    private ArrayList<ExSurfaceTexture> textures;

    private MessageListener messageListener;

    private MessageHandler messageHandler;

    private BitmapListener bitmapListener;

    private NativeEventListener nativeEventListener;

    private int clearColor = 0xff000000;

    private int overlayColor = 0xff000000;

    /**
     * Consumed by the next onDrawFrame, which then draws nothing and returns false.
     */
    private boolean skipFrame;

    private int maxSize;

    private boolean renderRequested;

    /**
     * Remembers a resize that arrived before state reached 5, so state 2 sends it after fitting
     * the viewport.
     */
    private boolean resizePending;

    /**
     * Set by a real size change; it keeps render mode 1 after fitting and adds flag 4 to the next
     * rendered frame.
     */
    private boolean surfaceChanged;

    public void setClearColor(final int color) {
        this.clearColor = color;

        // The native call is queued so it runs on the GL thread, not the caller's.
        view.queueEvent(new Runnable() {
            @Override
            public void run() {

                configure(0x3, 0x3, clearColor);
            }
        });
    }

    /**
     * Only sets the flag; the frame that sees it in state 5 adds bit 2 and clears it when the
     * render result is 2.
     */
    public void requestRender() {

        synchronized (viewport) {
            renderRequested = true;
        }
    }

    /**
     * Holds the renderer weakly so queued messages don't keep it alive; only message 6 is passed
     * to the MessageListener, with its two ints and a null object.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<SurfaceRenderer> rendererRef;

        public MessageHandler(SurfaceRenderer renderer, Looper looper) {
            super(looper);

            this.rendererRef = new WeakReference<>(renderer);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (rendererRef == null || rendererRef.get() == null) {
                return;
            }

            SurfaceRenderer renderer = rendererRef.get();

            if (msg.what == 6) {
                if (renderer != null && SurfaceRenderer.getMessageListener(renderer) != null) {
                    SurfaceRenderer.getMessageListener(renderer).onMessage(renderer, msg.arg1,
                            msg.arg2, null);
                }
            }
        }
    }

    /**
     * Canvas setup comes first, then the renderer's native init, then the texture class's.
     */
    public static void initialize() {
        Canvas.nativeInit();

        native_init();

        ExSurfaceTexture.native_init();

    }

    public SurfaceRenderer(final GL2ViewBase view) {
        if (view == null) {

            // throw null raises a NullPointerException once the error is reported; the same
            // happens below if EnhanceVideoEditor isn't initialized.
            ErrorReporter.reportNullArgument("GL2View is null");

            throw null;
        }

        if (!EnhanceVideoEditor.isInitialized()) {

            ErrorReporter.logError("VidoCore not initialized!");

            throw null;
        }

        this.view = view;

        initHandler();

        // Passing 0 leaves maxSize at the value derived from the display size.
        setMaxSize(0);
    }

    private void initHandler() {
        Looper looper;
        // Prefers the constructing thread's looper so listener messages come back on that thread,
        // and falls back to the main looper.
        if ((looper = Looper.myLooper()) != null) {
            messageHandler = new MessageHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            messageHandler = new MessageHandler(this, looper);
        } else {
            messageHandler = null;
        }

        native_setup(new WeakReference<>(this));
    }

    private void updateRenderMode() {
        // Any settled state (3, 4 or 5) falls back to 2 so the next frame refits the viewport; a
        // resize waiting in state 3 is kept in resizePending instead of being lost.
        if (state > 0x0002) {

            if (state == 0x3) {
                resizePending = true;
            }

            state = 0x2;
        }

        if (view != null) {
            view.setRenderMode(1);
        } else {
            ErrorReporter.logError("GLView is null.");
        }
    }

    private void dispatchRender() {
        view.requestRender();
    }

    @SuppressWarnings("unused")
    public static void callAcknowledge(SurfaceRenderer renderer) {

        renderer.dispatchRender();
    }

    @SuppressWarnings("unused")
    public static int getOverlayColor(SurfaceRenderer renderer) {

        return renderer.overlayColor;
    }

    private void releaseTextures() {
        // The list is created lazily by createTexture, so null just means no texture was handed
        // out since the last release.
        if (null == textures) {
            return;
        }

        int count = textures.size();

        for (int i = 0; i < count; i++) {
            ExSurfaceTexture tex = textures.get(i);

            tex.release();
        }

        textures.clear();

        textures = null;
    }

    @SuppressWarnings("unused")
    public static int getState(SurfaceRenderer renderer) {
        return renderer.state;
    }

    @SuppressWarnings("unused")
    public static int getClearColor(SurfaceRenderer renderer) {
        return renderer.clearColor;
    }

    /**
     * Codes 2 and 8 are served even when no native context exists; every other code needs
     * m_lNativeContext to be non-zero.
     */
    @SuppressWarnings("unused")
    private static Object postEventFromNative(Object refSelf, final int what,
                                              final int arg1, final int arg2, Object obj) {
        final SurfaceRenderer renderer = ((WeakReference<SurfaceRenderer>) refSelf)
                .get();

        if (null == renderer) {
            return null;
        }

        if (what == 2) {
            return renderer.createTexture(arg1);
        } else if (what == 8) {
            if (renderer.bitmapListener != null && obj instanceof ByteBuffer) {
                ByteBuffer buffer = (ByteBuffer) obj;

                // The pixels are read from position 0. The buffer must hold at least arg1 × arg2 ×
                // 4 bytes for ARGB_8888, e.g. 640×480 needs 1,228,800.
                buffer.rewind();

                Bitmap bitmap = Bitmap.createBitmap(arg1, arg2,
                        Bitmap.Config.ARGB_8888);

                bitmap.copyPixelsFromBuffer(buffer);

                renderer.bitmapListener.onBitmap(renderer, bitmap);
            }

            return null;
        } else if (renderer.m_lNativeContext == 0) {

            return null;
        }

        switch (what) {
            case 6:
                if (null != renderer.messageHandler) {
                    renderer.messageHandler.obtainMessage(6,
                            arg1, arg2).sendToTarget();
                }

                break;
            case 1:
                // Outside state 5, the request is rechecked on the GL thread and dropped unless
                // state has reached 5 by then.
                if (renderer.state == 0x5) {
                    renderer.dispatchRender();
                } else {
                    renderer.view.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (getState(renderer) == 0x5) {
                                callAcknowledge(renderer);
                            }
                        }
                    });
                }
                break;
            case 3:
                synchronized (renderer.viewport) {

                    // From 4 or 5 the resize runs on the next frame; from 1, 2 or 3 it is only
                    // noted for state 2.
                    if (renderer.state > 3) {

                        renderer.state = 0x3;

                        renderer.view.setRenderMode(1);
                    } else {
                        renderer.resizePending = true;
                    }
                }

                break;
            case 5:
                renderer.view.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        configureSurface(renderer, arg1, arg2);
                    }
                });

                break;
            case 4:
                synchronized (renderer.viewport) {
                    // This only lowers state: 5 becomes 4, and states 1 to 4 are kept.
                    if (renderer.state > 0x04) {

                        renderer.state = 0x04;
                    }

                    renderer.view.setRenderMode(1);
                }

                break;
            case 7:
                if (null != renderer.nativeEventListener) {
                    // The listener's long result is boxed and returned to native code; without a
                    // listener, null is returned.
                    return renderer.nativeEventListener.onNativeEvent(renderer,
                            arg1, arg2, obj);
                }

                break;
        }

        return null;
    }

    public interface RenderCallback {
        int onPrepareFrame(SurfaceRenderer renderer);

        void onSizeChanged(SurfaceRenderer renderer, int width, int height);

        void onFrameRendered(SurfaceRenderer renderer, long time);

        void onReady(SurfaceRenderer renderer);

        void onSurfaceDestroyed(SurfaceRenderer renderer);
    }

    public interface MessageListener {
        void onMessage(SurfaceRenderer renderer, int arg1, int arg2, Object obj);
    }

    public interface NativeEventListener {
        long onNativeEvent(SurfaceRenderer renderer, int arg1, int arg2,
                           Object obj);
    }

    public interface BitmapListener {
        void onBitmap(SurfaceRenderer renderer, Bitmap bitmap);
    }

    @SuppressWarnings("unused")
    public static MessageListener getMessageListener(
            SurfaceRenderer renderer) {
        return renderer.messageListener;
    }

    @SuppressWarnings("unused")
    public static void configureSurface(SurfaceRenderer renderer, int arg1,
                                        int arg2) {
        renderer.configure(0x3, arg1, arg2);
    }

    /**
     * Returns true only when state 5 rendered with a non-negative time. Every other state just
     * advances the machine and returns false.
     */
    @Override
    public boolean onDrawFrame(final GL10 unused) {
        boolean result = false;

        synchronized (viewport) {
            if (view == null) {
                skipFrame = false;
                return false;
            }

            if (skipFrame) {
                skipFrame = false;
                return false;
            }

            switch (state) {
                case 0x1:
                    state = 0x2;
                    configure(0, 0, 0);
                    // The native context was just set up, so the clear and overlay colors are sent
                    // again on every init.
                    configure(0x3, 0x3, clearColor);
                    configure(0x3, 0x4, overlayColor);
                    break;
                case 0x2:
                    if (viewWidth == 0 || viewHeight == 0) {
                        break;
                    }

                    // The negated test also rejects NaN, so the renderer waits in state 2 until a
                    // real scale is set.
                    if (!(scale > 0)) {
                        break;
                    }

                    switch (scaleMode) {
                        case 1:
                            NativeModel.fitRect(viewWidth, viewHeight,
                                    scale, viewport);

                            break;
                        case 2:
                            NativeModel.fitRect(scale, viewWidth,
                                    viewHeight, viewport);

                            break;
                        default:
                            viewport.set(0, 0, viewWidth, viewHeight);

                            break;
                    }

                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(),
                            viewport.height());

                    // configure(1, …) clamps the size to maxSize before telling the callback and
                    // native code.
                    configure(0x1, viewport.width(), viewport.height());

                    if (resizePending) {

                        configure(2, viewport.width(), viewport.height());

                        resizePending = false;
                    }

                    state = 0x5;

                    if (surfaceChanged) {
                        // After a real resize, render mode 1 stays on so the next frame, with flag
                        // 4, renders as well.
                        view.setRenderMode(1);
                    } else {
                        view.setRenderMode(0);
                    }
                    break;

                case 0x3:
                    // Uses the viewport fitted earlier, since this state is only entered from 4 or
                    // 5.
                    configure(2, viewport.width(), viewport.height());

                    resizePending = false;

                    state = 0x5;

                    view.setRenderMode(0);
                    break;

                case 0x4:
                    native_reset();

                    state = 0x5;
                    break;

                case 0x5:
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(),
                            viewport.height());

                    view.setRenderMode(0);

                    int status = 0;

                    RenderCallback callback = this.renderCallback;

                    if (callback != null) {
                        status = callback.onPrepareFrame(this);

                        // A status of −1 skips the frame: nothing renders, the result stays false
                        // and onFrameRendered isn't called.
                        if (status == -0x1) {
                            break;
                        }
                    }

                    // The flags are built from three bits: 1 for status 1, 2 for a pending
                    // requestRender, and 4 once per surface change. For example, status 1 with a
                    // request pending gives 3.
                    int flags = 0;

                    if (status == 0x1) {
                        flags |= 1;
                    }

                    if (renderRequested) {
                        flags |= 2;
                    }

                    if (surfaceChanged) {
                        flags |= 4;

                        surfaceChanged = false;
                    }

                    long renderTime = native_renderFrame(flags);

                    if (renderTime < 0) {
                        result = false;
                    } else {
                        result = true;
                    }

                    // renderRequested clears only when the render result equals 2; any other
                    // result keeps bit 2 set on the next frame.
                    if (renderTime == 0x2) {
                        renderRequested = false;
                    }

                    if (renderCallback != null) {
                        renderCallback.onFrameRendered(this, renderTime);
                    }

                    break;
            }
        }

        return result;
    }

    public void setScaleMode(final int scaleMode) {
        synchronized (viewport) {
            if (this.scaleMode != scaleMode) {

                this.scaleMode = scaleMode;

                updateRenderMode();
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (m_lNativeContext != 0L) {
                native_finalize();
            }

            if (null != messageHandler) {
                messageHandler.removeCallbacksAndMessages(null);

                messageHandler = null;
            }

            view = null;

            messageListener = null;

            renderCallback = null;

            bitmapListener = null;

            nativeEventListener = null;
        } finally {
            super.finalize();
        }
    }

    public void release() {
        // Textures are not released here; that happens in onSurfaceDestroyed.
        if (m_lNativeContext != 0L) {
            native_release();
        }

        if (null != messageHandler) {
            messageHandler.removeCallbacksAndMessages(null);

            messageHandler = null;
        }

        view = null;

        messageListener = null;

        renderCallback = null;

        bitmapListener = null;

        nativeEventListener = null;
    }

    @Override
    public void onSurfaceDestroyed(GL10 unused) {
        // Textures go first, before native code learns the view is gone.
        releaseTextures();

        native_viewDestroyed();

        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(this);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        state = 0x1;

        view.setRenderMode(1);

        // Setting the size to −1 makes the next onSurfaceChanged apply even when the new surface
        // has the old size.
        resetSize();

        requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // An unchanged size leaves state, render mode and surfaceChanged alone.
        if (viewWidth == width && viewHeight == height) {
            return;
        }

        viewWidth = width;

        viewHeight = height;

        updateRenderMode();

        surfaceChanged = true;
    }

    public void resetSize() {
        viewWidth = -0x1;

        viewHeight = -0x1;
    }

    /**
     * Only what 1 with a positive size is clamped. With maxSize 960, 1920×1080 gives 960×540 and
     * 1080×1920 gives 540×960; a square 1000×1000 takes the root of 960 × 540, giving 720×720. The
     * + 1 & 0xfffffffe step rounds an odd value up to even and keeps an even one.
     */
    private void configure(int what, int arg1, int arg2) {

        // Limit the longer side to maxSize, rounding the sizes to even values
        if (what == 0x1 && arg1 > 0 && arg2 > 0) {
            int max = Math.max(arg1, arg2);

            if (max > maxSize) {
                if (arg1 / (float) arg2 == 1.0f) {
                    arg1 = arg2 = (int) Math
                            .floor(Math.pow(
                                    maxSize
                                            * ((int) (maxSize / 1.7777778f) + 0x01 & 0xfffffffe),
                                    0.5)) + 0x0001 & 0xfffffffe;
                } else if (arg1 >= arg2) {
                    arg2 = (int) (maxSize * (float) arg2 / arg1) + 0x0001 & 0xfffffffe;

                    arg1 = maxSize;
                } else {
                    arg1 = (int) (maxSize * (float) arg1 / arg2) + 0x0001 & 0xfffffffe;

                    arg2 = maxSize;
                }
            }
        }

        // For what 1, the callback sees the clamped size before the native call, and onReady comes
        // after it.
        if (what == 0x1 && renderCallback != null) {
            renderCallback.onSizeChanged(this, arg1, arg2);
        }

        native_initRenderer(what, arg1, arg2);

        if (what == 0x1 && renderCallback != null) {
            renderCallback.onReady(this);
        }
    }

    private SurfaceProvider createTexture(int texId) {
        // The texture is kept in the list so onSurfaceDestroyed can release it, and is also
        // returned to native code.
        ExSurfaceTexture tex = new ExSurfaceTexture(texId);

        if (null == textures) {
            textures = new ArrayList<>();
        }

        textures.add(tex);

        return tex;
    }

    public void setOverlayColor(final int color) {
        this.overlayColor = color;

        view.queueEvent(new Runnable() {
            @Override
            public void run() {

                configure(0x3, 0x4, overlayColor);
            }
        });
    }

    public void setSkipFrame(boolean skipFrame) {
        synchronized (viewport) {
            this.skipFrame = skipFrame;
        }
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public SurfaceRenderer setMessageListener(MessageListener listener) {
        this.messageListener = listener;

        return this;
    }

    public void setNativeEventListener(
            NativeEventListener nativeEventListener) {
        this.nativeEventListener = nativeEventListener;
    }

    public void setBitmapListener(BitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    public SurfaceRenderer setMaxSize(int size) {
        // The base is 960 on displays wider than 720 pixels, else 720. The result is the larger of
        // size and the base, capped at the display's longer side. On 1080×2340, size 0 gives 960
        // and size 4000 gives 2340.
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 720) {
            maxSize = 960;
        } else {
            maxSize = 720;
        }

        maxSize = Math.min(
                Math.max(Resources.getSystem().getDisplayMetrics().widthPixels,
                        Resources.getSystem().getDisplayMetrics().heightPixels),
                Math.max(size, maxSize));

        return this;
    }

    public void setScale(float scale) {
        synchronized (viewport) {
            // Only a changed scale resets the state, so repeating the same value costs nothing.
            if (this.scale != scale) {
                this.scale = scale;

                updateRenderMode();
            }
        }
    }

    // The native renderer is a stand-in (see NativeEngine): it draws nothing, and its context
    // stays 0, so the paths that need it are skipped.
    private static void native_init() {
    }

    private void native_setup(Object arg1) {
    }

    private void native_finalize() {
    }

    private void native_viewDestroyed() {
    }

    private void native_release() {
    }

    private long native_renderFrame(int arg1) {
        return 0;
    }

    private void native_initRenderer(int arg1, int arg2, int arg3) {
    }

    private void native_reset() {
    }

    /**
     * This and the methods below forward to the setters and init above under other names.
     * setSurfaceDestroyed only sets the skip-frame flag.
     */
    public SurfaceRenderer setMaximumWH(int size) {
        return setMaxSize(size);
    }

    public static void init() {
        initialize();
    }

    public void onAttach() {
        resetSize();
    }

    public void setAspectRatio(float scale) {
        setScale(scale);
    }

    public void setLayoutMode(int scaleMode) {
        setScaleMode(scaleMode);
    }

    public void setBackgroundColor(int color) {
        setClearColor(color);
    }

    public void setSurfaceDestroyed(boolean skipFrame) {
        setSkipFrame(skipFrame);
    }
}
