package com.alvaza.internal.editor;

import android.graphics.SurfaceTexture;

/**
 * Surface provider, offers a surface-texture to the editor.
 */
public interface SurfaceProvider {
    /**
     * Single abstract method, so callers can pass a lambda.
     */
    SurfaceTexture getSurfaceTexture();
}
