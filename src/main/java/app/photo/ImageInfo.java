/*
 * Immutable record of an image's name, path and pixel width and height, with empty strings and
 * zeros as defaults.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageInfo {
    public final String name;
    public final String path;
    public final int width;
    public final int height;

    // Each set bit of mask replaces the matching argument with its default value.
    public ImageInfo(String name, String path, int width, int height, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 replaces name and path with empty strings and keeps the passed width
        // and height.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : width,
                (mask & 8) != 0 ? 0 : height);
    }

    public ImageInfo(String name, String path, int width, int height) {
        // A null name or path throws NullPointerException here, so null strings get through only
        // by way of the masked constructor, which swaps in empty strings.
        name.getClass();
        path.getClass();
        this.name = name;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public ImageInfo() {
        this("", "", 0, 0);
    }
}
