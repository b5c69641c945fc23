package app.images;

import java.io.File;

/**
 * A saved file found in the app's folder, with its width and height in pixels and its height to
 * width ratio.
 */
public final class ScannedImage {
    private final File file;
    private final Integer width;
    private final Integer height;
    private final Double ratio;

    public ScannedImage(File file, Integer width, Integer height, Double ratio) {
        this.file = file;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    public File getFile() {
        return file;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
