package com.alvaza.graphics;

/**
 * Stand-in for the video engine's render node (the engine's native renderer is not served): a
 * display list that a canvas records into between start and end.
 */
public final class RenderNode {
    private static long nextHandle = 1;

    private final String name;
    private final long nativeInstance;
    private int layerType;
    private Paint layerPaint;
    private int width;
    private int height;
    private boolean valid;

    private RenderNode(String name) {
        this.name = name;
        synchronized (RenderNode.class) {
            nativeInstance = nextHandle++;
        }
    }

    public static RenderNode create(String name) {
        return new RenderNode(name);
    }

    public static RenderNode createRootNode() {
        return new RenderNode("RootRenderNode");
    }

    public String getName() {
        return name;
    }

    /**
     * Starts recording: the canvas returned draws into this node until end is called.
     */
    public Canvas start(int width, int height) {
        this.width = width;
        this.height = height;
        Canvas canvas = Canvas.obtain(this);
        canvas.setViewport(width, height);
        return canvas;
    }

    public void end(Canvas canvas) {
        valid = true;
        canvas.recycle();
    }

    /**
     * Drops the recorded content; the node is invalid until it records again.
     */
    public void destroy() {
        valid = false;
        layerPaint = null;
    }

    public boolean isValid() {
        return valid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getNativeInstance() {
        return nativeInstance;
    }

    public int getLayerType() {
        return layerType;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    public Paint getLayerPaint() {
        return layerPaint;
    }

    public void setLayerPaint(Paint paint) {
        this.layerPaint = paint;
    }
}
