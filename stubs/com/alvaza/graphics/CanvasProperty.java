package com.alvaza.graphics;

/**
 * Stand-in for the video engine's animated canvas property (the engine's native renderer is not
 * served): a value the renderer reads at draw time.
 */
public final class CanvasProperty<T> {
    private static long nextHandle = 1;
    private final long nativeInstance;
    private final T value;

    private CanvasProperty(T value) {
        this.value = value;
        synchronized (CanvasProperty.class) {
            nativeInstance = nextHandle++;
        }
    }

    public static CanvasProperty<Float> createFloat(float value) {
        return new CanvasProperty<>(value);
    }

    public static CanvasProperty<Paint> createPaint(Paint paint) {
        return new CanvasProperty<>(paint);
    }

    public T getValue() {
        return value;
    }

    public long getNativeInstance() {
        return nativeInstance;
    }
}
