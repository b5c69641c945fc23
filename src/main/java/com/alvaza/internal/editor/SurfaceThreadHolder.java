/*
 * Lazily creates one background HandlerThread for the process and hands out a Handler bound to its
 * looper, so work posted through it runs in order on that thread.
 */
package com.alvaza.internal.editor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 内部使用，SurfaceTexture的关联线程
 */
class SurfaceThreadHolder {

    private static SurfaceThreadHolder instance;

    private Handler handler;

    private HandlerThread thread;

    private SurfaceThreadHolder() {
        thread = new HandlerThread("SurfaceHandlerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Synchronized, so concurrent first calls still create only one thread.
     */
    public static synchronized SurfaceThreadHolder getInstance() {
        SurfaceThreadHolder local = instance;
        if (local == null) {
            local = new SurfaceThreadHolder();
            instance = local;
        }
        return local;
    }

    public Handler getHandler() {
        return handler;
    }
}
