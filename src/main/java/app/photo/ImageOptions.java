package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The result of rendering the poster to a file: the saved image, its preview and its size in
 * pixels; an empty path means the export failed.
 */
public final class ImageOptions {
    public final String path;
    public final String previewPath;
    public final int width;
    public final int height;

    public ImageOptions(String path, String previewPath, int width, int height) {
        this.path = path;
        this.previewPath = previewPath;
        this.width = width;
        this.height = height;
    }

    /** Bits 1 and 2 of mask leave path and previewPath empty. */
    public ImageOptions(String path, String previewPath, int width, int height, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : path, (mask & 2) != 0 ? "" : previewPath, width, height);
    }
}
